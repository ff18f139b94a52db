/*
 * Loads XML responses bundled in the app's assets and turns them into the same types the live API
 * path yields: a station list, the schedules for one chosen day, or a raw InputSource. The Boolean
 * flags beside them are all false. Every loader reaches the assets through App.ctx()!!, so the
 * application context must exist before any of them is called.
 */
package com.calravel.pma

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.calravel.App
import com.calravel.commons.serialization.SerDes
import com.calravel.pma.common.rbm.entity.Schedule
import com.calravel.pma.common.rbm.entity.Station
import com.calravel.rbm.api.StationGroupResponseConverter
import com.calravel.rbm.impl.SchedulesResponse
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.xml.sax.InputSource

object DebugOptions {

    /** Registration bypass. for debug purposes. */
    const val disableRegistration: Boolean = false

    /** For debug purposes. */
    const val useStationGroupSnapshot: Boolean = false

    /** For debug purposes. */
    const val useSchedulesSnapshot: Boolean = false

    /** For debug purposes. */
    const val useRiverNprSnapshot: Boolean = false

    /**
     * Parses the whole station group XML file. A missing asset makes assets.open throw an
     * IOException.
     */
    internal fun loadStationGroupSnapshot(): List<Station> {
        return StationGroupResponseConverter.deserializeXml(
            App.ctx()!!.loadFileFromAssets("debug/response/snapshot/station_group_586.staging.221207.xml")
        )
    }

    internal fun loadScheduleSnapshot(date: LocalDate): List<Schedule> {
        // Snapshots exist for three consecutive days only; the requested date is
        // matched to them relative to today in US/Eastern.
        val today = Clock.System.now().toLocalDateTime(TimeZone.of("US/Eastern")).date

        fun isYesterday(): Boolean = date == today.minus(1, DateTimeUnit.DAY)

        fun isToday(): Boolean = date == today

        fun isTomorrow(): Boolean = date == today.plus(1, DateTimeUnit.DAY)

        // Any date outside the three-day window throws IllegalStateException via error. For
        // example, a date equal to today plus one day selects the third file suffix.
        val requestedDate = when {
            isYesterday() -> "20221206"
            isToday() -> "20221207"
            isTomorrow() -> "20221208"
            else -> error("Unsupported range")
        }
        // The file is read fully into a String, parsed into SchedulesResponse with the shared XML
        // SerDes, and only its schedules list is returned.
        return App.ctx()!!.loadFileFromAssets("debug/response/snapshot/schedules_14_$requestedDate.staging.221207.xml")
            .let { SerDes.XML.get().deserialize(it, SchedulesResponse::class.java) }
            .schedules
    }

    /**
     * JvmStatic lets Java callers invoke this as a static method on DebugOptions.
     */
    @JvmStatic
    fun loadRiverNprSnapshot(): InputSource {
        // Unlike the other loaders, this opens the asset for streaming and returns it unread and
        // unclosed, so the caller must close the stream behind the InputSource.
        return App.ctx()!!.assets.open("debug/response/snapshot/river.npr.221129.xml", AssetManager.ACCESS_STREAMING)
            .let { InputSource(it) }
    }

    /**
     * bufferedReader decodes as UTF-8, and use closes the reader even when reading throws.
     */
    private fun Context.loadFileFromAssets(filePath: String): String {
        Log.d("Debug", "Load file from assets: $filePath")
        return assets.open(filePath, AssetManager.ACCESS_BUFFER)
            .bufferedReader()
            .use { it.readText() }
    }
}
