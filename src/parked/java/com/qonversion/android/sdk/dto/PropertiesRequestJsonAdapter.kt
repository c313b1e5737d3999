/*
 * Converts a PropertiesRequest to and from a JSON object with the keys access_token, q_uid and
 * properties. fromJson keeps each value in a local variable while it walks the object's entries,
 * and builds the request only after the loop ends. toJson writes the same three keys in a fixed
 * order. Both directions use the three adapters obtained from moshi in the constructor.
 */
package com.qonversion.android.sdk.dto

import c.u.p

import h.g.a.d.b.b
import h.h.a.b0
import h.h.a.e0
import h.h.a.r
import h.h.a.w

class PropertiesRequestJsonAdapter(moshi: e0) : r<PropertiesRequest>() {

    /**
     * Names are matched by their position in this list. Positions 0, 1 and 2 must stay in line
     * with the branches of the when in fromJson, so reordering one without the other sends values
     * to the wrong field.
     */
    private val options: w.a = w.a.a("access_token", "q_uid", "properties")

    private val stringAdapter: r<String> = moshi.d(String::class.java, p.f, "accessToken")

    private val nullableStringAdapter: r<String?> =
            moshi.d(String::class.java, p.f, "clientUid")

    private val mapOfStringStringAdapter: r<Map<String, String>> =
            moshi.d(
                    b.W3(Map::class.java, String::class.java, String::class.java),
                    p.f, "properties")

    override fun fromJson(reader: w): PropertiesRequest {
        reader.d()

        var accessToken: String? = null
        var clientUid: String? = null
        var properties: Map<String, String>? = null

        while (reader.o()) {
            when (reader.e0(options)) {
                // Each key may be absent or null, and its field then stays null.
                0 -> accessToken = stringAdapter.fromJson(reader)
                1 -> clientUid = nullableStringAdapter.fromJson(reader)
                2 -> properties = mapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    reader.m0()
                    reader.n0()
                }
            }
        }
        reader.j()
        return PropertiesRequest(
                accessToken = accessToken,
                clientUid = clientUid,
                properties = properties
        )
    }

    /**
     * A null request is rejected rather than written. Every call writes all three keys, and only
     * clientUid goes through the nullable adapter.
     */
    override fun toJson(writer: b0, value: PropertiesRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.v("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.v("q_uid")
        nullableStringAdapter.toJson(writer, value.clientUid)
        writer.v("properties")
        mapOfStringStringAdapter.toJson(writer, value.properties)
        writer.n()
    }


    override fun toString(): String = "GeneratedJsonAdapter(PropertiesRequest)"
}
