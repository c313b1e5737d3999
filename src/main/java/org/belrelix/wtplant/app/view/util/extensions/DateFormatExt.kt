/*
 * Turns a Date into localized text through DateUtils, either an abbreviated-month date that
 * includes the year, or only the time of day.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

fun Date.formatDate(context: Context): String {
    val flags = DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
    // The Date is passed as its epoch milliseconds.
    return DateUtils.formatDateTime(context, time, flags)
}

fun Date.formatTime(context: Context): String {
    val flags = DateUtils.FORMAT_SHOW_TIME
    return DateUtils.formatDateTime(context, time, flags)
}
