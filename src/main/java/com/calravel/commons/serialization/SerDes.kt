/*
 * Wraps one shared Jackson XML mapper behind a Supplier so callers parse XML text into typed
 * objects; parse errors reach the caller unchanged.
 */
package com.calravel.commons.serialization

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import java.util.function.Supplier

class SerDes private constructor(private val mapper: ObjectMapper) {

    fun <T> deserialize(text: String, type: Class<T>): T = mapper.readValue(text, type)

    companion object {
        // One mapper is built when the class loads and reused for every call.
        private val xml = SerDes(XmlMapper())

        @JvmField
        val XML = Supplier { xml }
    }
}
