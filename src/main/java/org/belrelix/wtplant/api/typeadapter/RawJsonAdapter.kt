package org.belrelix.wtplant.api.typeadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import okio.Buffer

import org.belrelix.wtplant.api.qualifier.RawJson

class RawJsonAdapter {

    @FromJson
    @RawJson
    fun fromJson(reader: JsonReader, delegate: JsonAdapter<Any>): String? {
        // Reads any JSON value into maps, lists and primitives. The delegate then serializes it
        // back, so a @RawJson field holds the value's JSON text.
        val value = reader.readJsonValue()
        return delegate.toJson(value)
    }

    @ToJson
    fun toJson(value: JsonWriter, @RawJson string: String?) {
        // Writes the string into the output as-is rather than as a quoted string. A null string is
        // written as a JSON null.
        if (string == null) value.nullValue() else value.value(Buffer().writeUtf8(string))
    }
}
