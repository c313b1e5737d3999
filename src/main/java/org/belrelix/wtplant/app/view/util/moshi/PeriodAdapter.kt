package org.belrelix.wtplant.app.view.util.moshi

import hb.g0_2
import hb.p_2

import java.time.Period

/**
 * Expects ISO-8601 text; "P2W" reads as 14 days and writes back as "P14D". Bad text throws.
 */
class PeriodAdapter {
    @p_2
    fun fromJson(value: String): Period = Period.parse(value)

    @g0_2
    fun toJson(value: Period): String = value.toString()
}
