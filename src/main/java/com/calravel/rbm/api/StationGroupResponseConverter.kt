/*
 * Parses a station-group XML document into a wrapper and returns only its station list, which
 * stays empty when none is read.
 */
package com.calravel.rbm.api

import com.calravel.commons.serialization.SerDes
import com.calravel.pma.common.rbm.entity.Station

object StationGroupResponseConverter {

    class StationGroupResponse(var stations: List<Station> = emptyList())

    fun deserializeXml(xml: String): List<Station> =
        SerDes.XML.get().deserialize(xml, StationGroupResponse::class.java).stations
}
