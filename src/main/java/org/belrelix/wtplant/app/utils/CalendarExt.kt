/*
 * Extension helpers for Calendar and epoch longs: copying, day and month comparison, weekday
 * mapping and moving a time to the start, midday or end of its day. Each helper that builds a
 * Calendar starts from getInstance(), which uses the default time zone, and sets the receiver's
 * millis, so the receiver is never modified.
 */
package org.belrelix.wtplant.app.utils

import java.time.DayOfWeek
import java.util.Calendar
import java.util.Calendar.getInstance
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Builds a separate Calendar at the same instant and lets block change it.
 */
inline fun Calendar.copyWith(crossinline block: (Calendar) -> Unit): Calendar =
    timeInMillis.toCalendarMillis().apply { block(this) }

fun Calendar.daysBetween(other: Calendar): Int {
    // Moving both dates to noon keeps a 23- or 25-hour day from a clock change from losing a day.
    // Example: Mar 1 23:00 and Mar 3 01:00 become noon to noon, which is 48 hours, giving 2.
    val date1 = toMiddayTime()
    val date2 = other.toMiddayTime()

    val diff = abs(date1.timeInMillis - date2.timeInMillis)
    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
}

/**
 * Maps Calendar's Sunday-first constants to DayOfWeek; any other value throws.
 */
fun Calendar.getDayOfWeek(value: Int = get(Calendar.DAY_OF_WEEK)): DayOfWeek = when (value) {
    Calendar.MONDAY     -> DayOfWeek.MONDAY
    Calendar.TUESDAY    -> DayOfWeek.TUESDAY
    Calendar.WEDNESDAY  -> DayOfWeek.WEDNESDAY
    Calendar.THURSDAY   -> DayOfWeek.THURSDAY
    Calendar.FRIDAY     -> DayOfWeek.FRIDAY
    Calendar.SATURDAY   -> DayOfWeek.SATURDAY
    Calendar.SUNDAY     -> DayOfWeek.SUNDAY
    else                -> throw IllegalArgumentException("Unknown value of day of week $value")
}

/**
 * Compares each calendar's own fields, so calendars in different time zones can disagree for the
 * same instant.
 */
fun Calendar.isSameDay(other: Calendar): Boolean =
    this[Calendar.YEAR] == other[Calendar.YEAR] && this[Calendar.DAY_OF_YEAR] == other[Calendar.DAY_OF_YEAR]

fun Calendar.isSameMonth(other: Calendar): Boolean =
    get(Calendar.YEAR) == other[Calendar.YEAR] && get(Calendar.MONTH) == other[Calendar.MONTH]

fun Calendar.isToday(): Boolean = isSameDay(getInstance())

/**
 * Adding to the day of year rolls over year ends, so Dec 31 is compared with Jan 1 of the next
 * year.
 */
fun Calendar.isTomorrow(): Boolean = isSameDay(getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) })

/**
 * Truncates toward zero, so 1.5 days of millis gives 1.
 */
fun Long.mlsToDays() = TimeUnit.MILLISECONDS.toDays(this).toInt()

fun Long.toCalendarMillis(): Calendar = getInstance().apply {
    this.timeInMillis = this@toCalendarMillis
}

/**
 * Takes epoch seconds, not millis.
 */
fun Long.toCalendarSeconds(): Calendar = getInstance().apply {
    this.timeInMillis = TimeUnit.SECONDS.toMillis(this@toCalendarSeconds)
}

fun Calendar.toDayEndTime(): Calendar = timeInMillis.toCalendarMillis().apply {
    this[Calendar.HOUR_OF_DAY] = 23
    this[Calendar.MINUTE] = 59
    this[Calendar.SECOND] = 59
    // Milliseconds become 0, so a time at 23:59:59.500 lies after the result.
    this[Calendar.MILLISECOND] = 0
}

/**
 * To reset date time before
 * Example: 2022-09-21 14:10:02.132 will be resets to 2022-09-21 00:00:00.000
 */
fun Calendar.toDayStartTime(): Calendar = timeInMillis.toCalendarMillis().apply {
    this[Calendar.HOUR_OF_DAY] = 0
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
}

/**
 * To reset date time before
 * Example: 2022-09-21 14:10:02.132 will be resets to 2022-09-21 12:00:00.000
 */
fun Calendar.toMiddayTime(): Calendar = timeInMillis.toCalendarMillis().apply {
    this[Calendar.HOUR_OF_DAY] = 12
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
}
