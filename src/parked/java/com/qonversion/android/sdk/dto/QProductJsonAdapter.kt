/*
 * Converts a QProduct to and from a JSON object with the keys id, store_id, type and duration.
 * fromJson gathers the four values in a loop and builds the product once the object is closed. id
 * and type are required, while store_id and duration may be null or absent. toJson writes the four
 * keys back in the same order.
 */
package com.qonversion.android.sdk.dto

import c.u.p

import h.h.a.b0
import h.h.a.e0
import h.h.a.h0.c_2
import h.h.a.r
import h.h.a.w

class QProductJsonAdapter(moshi: e0) : r<QProduct>() {

    /**
     * The positions of these names, 0 to 3, must match the branches of the when in fromJson.
     */
    private val options: w.a = w.a.a("id", "store_id", "type", "duration")

    private val stringAdapter: r<String> = moshi.d(String::class.java, p.f, "qonversionID")

    private val nullableStringAdapter: r<String?> =
            moshi.d(String::class.java, p.f, "storeID")

    private val qProductTypeAdapter: r<QProductType> =
            moshi.d(QProductType::class.java, p.f, "type")

    private val nullableQProductDurationAdapter: r<QProductDuration?> =
            moshi.d(QProductDuration::class.java, p.f, "duration")

    override fun fromJson(reader: w): QProduct {
        reader.d()

        var qonversionID: String? = null
        var storeID: String? = null
        var type: QProductType? = null
        var duration: QProductDuration? = null

        while (reader.o()) {
            when (reader.e0(options)) {
                // A present but null id or type throws here. For example, {"id":null,"type":...}
                // fails on id before type is even read.
                0 -> qonversionID = stringAdapter.fromJson(reader) ?: throw c_2.o(
                        "qonversionID", "id", reader)
                // store_id and duration accept null and may be missing, and either way the field
                // stays null.
                1 -> storeID = nullableStringAdapter.fromJson(reader)
                2 -> type = qProductTypeAdapter.fromJson(reader) ?: throw c_2.o(
                        "type", "type", reader)
                3 -> duration = nullableQProductDurationAdapter.fromJson(reader)
                -1 -> {
                    reader.m0()
                    reader.n0()
                }
            }
        }

        reader.j()
        // Here the absence of required keys is detected. For {"type":...} with no id, qonversionID
        // is still null and the build throws. For {"id":"a","type":...}, storeID and duration come
        // through as null.
        return QProduct(
                qonversionID = qonversionID ?: throw c_2.h("qonversionID", "id", reader),
                storeID = storeID,
                type = type ?: throw c_2.h("type", "type", reader),
                duration = duration
        )
    }

    /**
     * A null product is rejected. Otherwise all four keys are always written, with storeID and
     * duration passed through their nullable adapters.
     */
    override fun toJson(writer: b0, value: QProduct?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.v("id")
        stringAdapter.toJson(writer, value.qonversionID)
        writer.v("store_id")
        nullableStringAdapter.toJson(writer, value.storeID)
        writer.v("type")
        qProductTypeAdapter.toJson(writer, value.type)
        writer.v("duration")
        nullableQProductDurationAdapter.toJson(writer, value.duration)
        writer.n()
    }


    override fun toString(): String = "GeneratedJsonAdapter(QProduct)"
}
