/*
 * Decodes JSON arrays into lists and drops each element whose decoding throws JsonDataException,
 * so one bad element does not fail the whole list. The nested Factory gives this adapter to
 * unqualified list types and builds the element adapter from Moshi. Encoding writes every element
 * unchanged.
 */
package org.belrelix.wtplant.api.typeadapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

class SkipBadElementsListAdapter(private val elementAdapter: JsonAdapter<Any>) :
    JsonAdapter<List<Any?>>() {

    override fun fromJson(reader: JsonReader): List<Any?> {
        val result = mutableListOf<Any?>()
        reader.beginArray()
        while (reader.hasNext()) {
            try {
                // The element is decoded from a peeked copy of the reader, so a failure leaves the
                // real reader at the start of that element; skipValue below then steps past it
                // either way. For example, [1,"x",3] with Int elements gives [1, 3].
                val peeked = reader.peekJson()
                result += elementAdapter.fromJson(peeked)
            } catch (exp: JsonDataException) {
                // ignore
            }
            reader.skipValue()
        }
        reader.endArray()
        return result
    }

    override fun toJson(generator: JsonWriter, value: List<Any?>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        generator.beginArray()
        for (element in value) {
            elementAdapter.toJson(generator, element)
        }
        generator.endArray()
    }

    object Factory : JsonAdapter.Factory {

        override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            // Kotlin List and MutableList both have the raw type java.util.List at runtime, so
            // both match here, but only when no qualifier annotation is present.
            if (annotations.isEmpty() && Types.getRawType(type) == MutableList::class.java) {
                val elementType = Types.collectionElementType(type, MutableList::class.java)
                // An element type that prints as E is List's own unresolved type variable;
                // returning null leaves such a type to the other factories.
                if (elementType.toString() == "E") return null
                val elementAdapter = moshi.adapter<Any>(elementType)
                return SkipBadElementsListAdapter(elementAdapter)
            }
            return null
        }

    }
}
