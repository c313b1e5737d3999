/*
 * Shared date and time formatters for reminder screens, plus day-length constants. Every pattern
 * uses Locale.US, so month names and AM/PM markers are English whatever the device language. The
 * public functions pick a 12-hour or 24-hour variant from the device clock setting each time they
 * are called.
 */
package org.belrelix.wtplant.app.view.reminders

import android.content.Context
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Locale

private val timeFormatter12h = SimpleDateFormat("hh:mm a", Locale.US)
private val timeFormatter24h = SimpleDateFormat("HH:mm", Locale.US)
/**
 * The setting is read on every call, so a change to the system clock format takes effect on the
 * next call.
 */
fun timeFormatter(context: Context) = context.getDateFormat(timeFormatter12h, timeFormatter24h)

val dateFormatter = SimpleDateFormat("dd MMM yyyy", Locale.US)
private val dateWithTimeFormatter12h = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)
private val dateWithTimeFormatter24h = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US)
fun dateWithTimeFormatter(context: Context) = context.getDateFormat(dateWithTimeFormatter12h, dateWithTimeFormatter24h)

private val upcomingDateTimeFormat12h = SimpleDateFormat("MMM dd, yyyy\nhh:mm a", Locale.US)
private val upcomingDateTimeFormat24h = SimpleDateFormat("MMM dd, yyyy\nHH:mm", Locale.US)
fun upcomingDateTimeFormat(context: Context) = context.getDateFormat(upcomingDateTimeFormat12h, upcomingDateTimeFormat24h)

val shortDateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.US)

private fun Context.getDateFormat(
    format12h: SimpleDateFormat,
    format24h: SimpleDateFormat,
): SimpleDateFormat {
    // A false setting picks the 12-hour pattern, for example "07:05 PM" rather than "19:05".
    return if (!this.is24HourFormat) { format12h } else { format24h }
}

val Context.is24HourFormat: Boolean get() = DateFormat.is24HourFormat(this)

/**
 * This is 86,400,000, which still fits in an Int.
 */
const val MLS_IN_DAY = 24 * 60 * 60 * 1000 // 24 hours * 60 minutes * 60 seconds * 1000 milliseconds
const val DEFAULT_FREQUENCY_DAYS = 1
/**
 * toLong makes the multiplication Long, so a larger day count would not overflow Int; with 1 day
 * it is 86,400,000.
 */
const val DEFAULT_FREQUENCY_DAY_MLS = DEFAULT_FREQUENCY_DAYS * MLS_IN_DAY.toLong()
