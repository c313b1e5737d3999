/*
 * Unit conversions and number-to-text formatting for displayed length, pressure, speed,
 * temperature and volume values. Conversions are plain arithmetic on Float, Double or Int
 * receivers. The formatting helpers take their locale either from the system resources or from the
 * default format locale.
 */
package org.belrelix.wtplant.app.view.util

import android.content.res.Resources
import android.text.TextPaint

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Zero and negative inputs both give 0, e.g. -5f → 0f, while 50.8f → 2f.
 */
fun Float.mmToIn(): Float {
    return if (this > 0) this / 25.4f else 0f
}

fun Double.mmToIn(): Double {
    return if (this > 0) this / 25.4 else 0.0
}

fun Float.mmToCm(): Float {
    return if (this > 0) this / 10f else 0f
}

fun Int.mbToInHg(): Double {
    return this / 33.8639
}

fun Int.mbToMmHg(): Double {
    return this / 1.3332238
}

fun Double.msToKmH(): Double {
    return this * 3.6
}

fun Double.msToMph(): Double {
    return this * 2.237
}

/**
 * Fahrenheit is rounded twice because convertCelsiusToFahrenheit already rounds. So 21.6 → 70.88 →
 * 71f → "71°F", while metric gives "22°C".
 */
fun Double.prepareTemperatureByUnitSystem(metric: Boolean): String {
    return if (metric) {
        "${roundToInt()}$CELSIUS"
    } else {
        "${toFloat().convertCelsiusToFahrenheit().roundToInt()}$FAHRENHEIT"
    }
}

fun String.ph() = "$this pH"

/**
 * Whole values drop the ".0", e.g. 2f → "2" and 2.5f → "2.5".
 */
fun Float.formatNicely(): String = if (this % 1 == 0f) toInt().toString() else toString()

fun Float.convertCelsiusToFahrenheit(): Float = ((9 * this) / 5 + 32).roundToInt().toFloat()

fun Float.convertFahrenheitToCelsius(): Float = (((this - 32) * 5) / 9).roundToInt().toFloat()

/**
 * Scales up, rounds to the nearest Int and scales back: 3.14159.roundTo(2) → 314.159 → 314 → 3.14.
 * Because roundToInt is used, the scaled value has to fit in an Int.
 */
fun Double.roundTo(numFractionDigits: Int): Double {
    val factor = 10.0.pow(numFractionDigits)
    return (this * factor).roundToInt() / factor
}

fun Float.roundTo(numFractionDigits: Int): Float {
    val factor = 10.0.pow(numFractionDigits).toFloat()
    return (this * factor).roundToInt() / factor
}

/**
 * Drops blank lines and trims the rest, so "  a \n\n b" → "a b".
 */
fun String.singleLine(separator: String = " "): String {
    return lineSequence()
        .filter(String::isNotBlank)
        .map(String::trim)
        .joinToString(separator = separator)
}

fun Float.convertGcm3ToLbmFt3(): Float {
    // 1 g/cm3 = 62.428 lbm/ft3
    return this * 62.428f
}

fun Float.convertCmToInches(): Float {
    // 1 cm = 0.393701 inch
    return this / 2.54f
}

fun Float.convertInchesToCm(): Float {
    // 1 cm = 0.393701 inch
    return this * 2.54f
}

fun Float.convertCm3ToLiters(): Float {
    // 1 cm³ = 0.001 liter
    return this / 1000
}

fun Float.convertCm3ToGallons(): Float {
    // 1 cm³ = 0.000264172 gallon
    return this / 3785
}

fun Int.convertMlToOz(): Float { // milliliter to US fluid ounce
    // 1 mL = 0.033814 ounce (US)
    return this * 0.033814f
}

val TextPaint.fontHeight: Float
    get() = fontMetrics.let { fm -> fm.bottom - fm.top }

val TextPaint.fontHeightAboveBaseline: Float
    get() = -fontMetrics.top

/**
 * Pattern "0.#" keeps at least one integer digit and omits trailing fraction zeros, and
 * maximumFractionDigits widens the fraction. So 1.50f → "1.5" and 0.333f → "0.33", using the
 * locale's decimal separator.
 */
fun Float.formatNicelyWithLocale(
    fractionDigits: Int = 2,
    useSystemLocale: Boolean = true,
): String {
    val locale = if (useSystemLocale)
        Resources.getSystem().configuration.locales[0]
    else
        Locale.getDefault(Locale.Category.FORMAT)

    return DecimalFormat(
        "0.#",
        DecimalFormatSymbols.getInstance(locale)
    ).apply {
        maximumFractionDigits = fractionDigits
    }.format(this)
}

fun Float.convertIn3ToGal(): Float {
    // 231 in3 = 1 US gallon

    return this / 231f
}

/**
 * Grouping is off by default, so 12345.678 gives "12345.68" rather than "12,345.68" in an English
 * locale.
 */
fun Double.formatNicely(
    fractionDigits: Int = 2,
    isGroupingUsed: Boolean = false,
    useSystemLocale: Boolean = true,
): String {
    val locale = if (useSystemLocale)
        Resources.getSystem().configuration.locales[0]
    else
        Locale.getDefault(Locale.Category.FORMAT)

    return NumberFormat.getNumberInstance(locale).apply {
        this.isGroupingUsed = isGroupingUsed
        maximumFractionDigits = fractionDigits
    }.format(this)
}

/**
 * Unlike formatNicely, this keeps trailing zeros, e.g. 1.5 with precision 2 → "1.50".
 */
fun Double.formatExtraZeros(precision: Int): String = "%.${precision}f".format(this)

fun String.celsius() = "$this$CELSIUS"

fun String.fahrenheit() = "$this$FAHRENHEIT"

const val CELSIUS = "°C"
const val FAHRENHEIT = "°F"
