/*
 * Draws a horizontal thermometer scale on a caller-supplied canvas: limit labels across the top,
 * then a rounded bar with a highlighted span and tick marks below them. All paints and sizes are
 * built once at construction in ThermoDrawValues. maxRange and isFahrenheit stay mutable and are
 * read on each draw. Every x position goes through one linear mapping from maxRange onto the bar,
 * so the highlight and the ticks share a scale. measureHeight adds up the same offsets draw uses,
 * so a view can size itself before drawing.
 */
package org.belrelix.wtplant.app.view.widget.drawelement

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Range
import androidx.core.graphics.withTranslation
import kotlin.math.ceil
import org.belrelix.wtplant.app.view.util.celsius
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.fahrenheit
import org.belrelix.wtplant.app.view.util.fontHeight
import org.belrelix.wtplant.app.view.util.fontHeightAboveBaseline
import org.belrelix.wtplant.app.view.util.sp

class ThermometerGraph(
    var maxRange: IntRange,
    var isFahrenheit: Boolean,
    private val labelColor: Int,
    private val inactiveZoneColor: Int,
    private val activeZoneColor: Int,
    private val markColor: Int,
) {

    private val drawValues = ThermoDrawValues()

    private fun celsius(value: Int) = value.toString().celsius()

    private fun fahrenheit(value: Int) = value.toString().fahrenheit()

    /**
     * Picks the unit formatter by the current isFahrenheit; the number itself goes to the string
     * extension unchanged.
     */
    private fun Int.toActualMetric() = if (isFahrenheit) fahrenheit(this) else celsius(this)

    /**
     * Maps value linearly onto [radius, width - radius] so the rounded ends stay clear: with
     * maxRange 0..40, width 200 and radius 14, value 10 gives 172 * 0.25 + 14 = 57. Values outside
     * maxRange land beyond the ends, and maxRange must span more than one value so the divisor is
     * nonzero.
     */
    private fun getThermometerXPositionForValue(value: Float, width: Int): Float {
        val valuePassed = value - maxRange.first
        val totalRange = maxRange.last - maxRange.first
        return (width - drawValues.thermometerRadius * 2) * (valuePassed / totalRange) + drawValues.thermometerRadius
    }

    fun draw(canvas: Canvas, temperatureRange: Range<Float>, width: Int): Float {
        canvas.drawText(
            maxRange.first.toActualMetric(), 0f, drawValues.minLimitLabelTextPaint.fontHeightAboveBaseline,
            drawValues.minLimitLabelTextPaint
        )
        canvas.drawText(
            maxRange.last.toActualMetric(), width.toFloat(), drawValues.maxLimitLabelTextPaint.fontHeightAboveBaseline,
            drawValues.maxLimitLabelTextPaint
        )
        val inactiveAreaLeftEnd = getThermometerXPositionForValue(temperatureRange.lower, width)
        val activeAreaLeftEnd = getThermometerXPositionForValue(temperatureRange.upper, width)
        // Shifts down by the label height plus margin, rounded up exactly as in measureHeight, so
        // the bar starts below the labels.
        canvas.withTranslation(
            y = ceil(drawValues.minLimitLabelTextPaint.fontHeight + drawValues.thermometerVerticalMargin)
        ) {
            drawRoundRect(
                0f, 0f, width.toFloat(), drawValues.thermometerHeight, drawValues.thermometerRadius, drawValues.thermometerRadius,
                drawValues.thermometerPaint
            )
            // Equal bounds draw no highlight, only the bare bar.
            if (temperatureRange.lower != temperatureRange.upper) {
                drawRect(inactiveAreaLeftEnd, 0f, activeAreaLeftEnd, drawValues.thermometerHeight, drawValues.thermometerActiveAreaPaint)
            }
            // Places a tick every 2 units from maxRange.first, each rising from the bar's bottom
            // edge. Multiples of 10 get the long height, so 0..40 yields 21 ticks with long ones
            // at 0, 10, 20, 30 and 40, while an odd start yields only short ticks.
            for (marker in maxRange.first..maxRange.last step 2) {
                val x = getThermometerXPositionForValue(marker.toFloat(), width)
                drawLine(
                    x, drawValues.thermometerHeight - if (marker % 10 == 0) drawValues.longThermometerMarkHeight else drawValues.shortThermometerMarkHeight,
                    x, drawValues.thermometerHeight, drawValues.thermometerMarkPaint
                )
            }
        }
        // Returns the x center of the highlighted span, in the canvas's untranslated coordinates.
        return (inactiveAreaLeftEnd + activeAreaLeftEnd) / 2
    }

    fun measureHeight(): Int {
        return (ceil(drawValues.minLimitLabelTextPaint.fontHeight + drawValues.thermometerVerticalMargin) +
            ceil(drawValues.thermometerHeight + drawValues.thermometerVerticalMargin)).toInt()
    }

    /**
     * Inner so the paints can read the outer color parameters; one instance lives as long as the
     * graph.
     */
    private inner class ThermoDrawValues {

        val minLimitLabelTextPaint = TextPaint().apply {
            color = labelColor
            textSize = 11.sp
            isAntiAlias = true
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            letterSpacing = 0.01f
            textAlign = Paint.Align.LEFT
        }

        /**
         * Copies the left-aligned paint and changes only the alignment, so the max label is drawn
         * ending at x = width.
         */
        val maxLimitLabelTextPaint = TextPaint(minLimitLabelTextPaint).apply {
            textAlign = Paint.Align.RIGHT
        }

        val thermometerHeight = 28.dp

        val thermometerVerticalMargin = 5.dp

        val thermometerRadius = thermometerHeight / 2

        val thermometerPaint = Paint().apply {
            color = inactiveZoneColor
            isAntiAlias = true
        }

        val thermometerActiveAreaPaint = Paint().apply {
            color = activeZoneColor
            isAntiAlias = true
        }

        val longThermometerMarkHeight = 20.dp

        val shortThermometerMarkHeight = 10.dp

        val thermometerMarkPaint = Paint().apply {
            color = markColor
            strokeWidth = 2f.dp
            isAntiAlias = true
        }

    }
}
