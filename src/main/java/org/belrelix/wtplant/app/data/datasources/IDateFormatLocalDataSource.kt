/*
 * Supplies formatters for times, dates, weekday dates in a given locale, and timer values;
 * implementations choose the patterns.
 */
package org.belrelix.wtplant.app.data.datasources

import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Locale

interface IDateFormatLocalDataSource {

    fun formatTime(): DateFormat
    fun formatDate(): DateFormat
    fun formatWeekDayDate(locale: Locale): DateFormat
    fun formatTimer(): DecimalFormat
}
