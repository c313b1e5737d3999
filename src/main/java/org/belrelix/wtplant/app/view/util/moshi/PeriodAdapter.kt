/*
 * Lets Moshi read and write java.time.Period as ISO-8601 text, such as "P7D".
 */
package org.belrelix.wtplant.app.view.util.moshi

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import java.time.Period

class PeriodAdapter {
    @FromJson
    fun fromJson(value: String): Period = Period.parse(value)

    @ToJson
    fun toJson(value: Period): String = value.toString()
}
