/*
 * Converts periods to and from JSON strings for Moshi. Writing uses the period's own toString.
 * Reading matches the text against a pattern, takes the sign from an optional leading minus, and
 * builds the period from its year, month, week and day parts.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import c.a.a.a.v0.m.o1.c_2

import h.h.a.g0 as ToJson
import h.h.a.p as FromJson

import n.a.a.l_2 as Period
import n.a.a.u.c_2 as DateTimeParseException

/**
 * Moshi adapter reading and writing periods in their ISO-8601 text form.
 */
class PeriodAdapter {
    @ToJson
    fun toJson(period: Period): String {
        return period.toString()
    }

    @FromJson
    fun fromJson(text: String): Period {
        val matcher = Period.j.matcher(text)
        if (matcher.matches()) {
            // A missing sign group gives null, which does not equal "-", so the sign defaults to
            // 1.
            val sign = if ("-".equals(matcher.group(1))) -1 else 1
            val yearStr: String? = matcher.group(2)
            val monthStr: String? = matcher.group(3)
            val weekStr: String? = matcher.group(4)
            val dayStr: String? = matcher.group(5)
            // Text that matches the pattern but names none of the four parts is rejected by the
            // throw at the end.
            if (yearStr != null || monthStr != null || weekStr != null || dayStr != null) {
                try {
                    val years = Period.e(text, yearStr, sign)
                    val months = Period.e(text, monthStr, sign)
                    val weeks = Period.e(text, weekStr, sign)
                    var days = Period.e(text, dayStr, sign)
                    // weeks are folded into days
                    days = c_2.s0(days, c_2.u0(weeks, 7))
                    return Period.b(years, months, days)
                } catch (ex: NumberFormatException) {
                    // The error index is 0, and the NumberFormatException is kept as the cause;
                    // the cast is needed because initCause returns a plain Throwable.
                    throw DateTimeParseException("Text cannot be parsed to a Period", text, 0)
                        .initCause(ex) as DateTimeParseException
                }
            }
        }
        // Reached when the text does not match or has no parts.
        throw DateTimeParseException("Text cannot be parsed to a Period", text, 0)
    }
}
