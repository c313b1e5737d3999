/*
 * Draws a thermometer graph with a text bubble below it that shows the selected temperature range
 * in Fahrenheit or Celsius. setRange is the only public entry point. It switches the unit, checks
 * the range against that unit's allowed bounds, passes the bounds and unit to the graph, rewrites
 * the bubble text and requests a redraw. onDraw paints the graph first, then shifts the canvas
 * down by the graph's height so the bubble sits underneath. The suggested minimum height is the
 * sum of the two parts' heights.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.Range
import android.view.View
import org.belrelix.wtplant.app.view.util.celsius
import org.belrelix.wtplant.app.view.util.fahrenheit
import org.belrelix.wtplant.app.view.util.formatNicely
import org.belrelix.wtplant.app.view.widget.drawelement.ArrowBubble
import org.belrelix.wtplant.app.view.widget.drawelement.ThermometerGraph
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class TemperatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        /**
         * Allowed bounds for each unit; the range setter rejects any range that falls outside the
         * bounds of the current unit.
         */
        internal val MAX_RANGE_FAHRENHEIT = 0..130
        private val MAX_RANGE_CELSIUS = -20..55
    }

    private var activeZoneColor = Color.parseColor("#a1df71")

    private var inactiveZoneColor = Color.parseColor("#ebf6f1")

    private var marksColor = Color.parseColor("#1a512e")

    private var labelColor = Color.parseColor("#356849")

    private var bubbleBgColor = context.getColor(R.color.dark_green)

    private var bubbleTextColor = Color.WHITE

    private var isFahrenheitUnits: Boolean = true

    /**
     * The setter checks bounds only when the value changes. An out-of-bounds range, such as
     * Celsius (-25, 10) against -20..55, makes require throw IllegalArgumentException. The initial
     * (0, 0) is assigned directly and never goes through the setter.
     */
    private var temperatureRange: Range<Float> = Range(0F, 0F)
        set(value) {
            if (field != value) {
                require(value.lower >= maxRange.first &&
                        value.upper <= maxRange.last)
                field = value
            }
        }

    /**
     * Recomputed on every read, so it follows isFahrenheitUnits as soon as that flag changes.
     */
    private val maxRange: IntRange
        get() = if (isFahrenheitUnits) MAX_RANGE_FAHRENHEIT else MAX_RANGE_CELSIUS

    // Styled attributes are read before the bubble and the graph are created so that they take the colors
    init {
        context.obtainStyledAttributes(attrs, R.styleable.TemperatureView).run {
            activeZoneColor = getColor(R.styleable.TemperatureView_activeZoneColor, activeZoneColor)
            inactiveZoneColor = getColor(R.styleable.TemperatureView_inactiveZoneColor, inactiveZoneColor)
            marksColor = getColor(R.styleable.TemperatureView_marksColor, marksColor)
            labelColor = getColor(R.styleable.TemperatureView_labelColor, labelColor)
            bubbleBgColor = getColor(R.styleable.TemperatureView_bubbleBackgroundColor, bubbleBgColor)
            bubbleTextColor = getColor(R.styleable.TemperatureView_bubbleTextColor, bubbleTextColor)
            recycle()
        }
    }

    /**
     * The first bubble text always uses Fahrenheit, because the unit argument defaults to true.
     */
    private val infoBubble =
        ArrowBubble(context, bubbleBgColor, bubbleTextColor)
            .apply {
                setText(
                    infoMessage(temperatureRange)
                )
            }

    private val thermometerGraph =
        ThermometerGraph(maxRange, isFahrenheitUnits, labelColor, inactiveZoneColor, activeZoneColor, marksColor)

    private fun celsius(it: Float) = it.formatNicely().celsius()

    private fun fahrenheit(it: Float) = it.formatNicely().fahrenheit()

    private fun infoMessage(range: Range<Float>, isFahrenheit: Boolean = true) = if (isFahrenheit) {
        fahrenheit(range.lower) + " \u2014 " + fahrenheit(range.upper)
    } else {
        celsius(range.lower) + " \u2014 " + celsius(range.upper)
    }

    override fun getSuggestedMinimumHeight(): Int {
        return (thermometerGraph.measureHeight() +
                infoBubble.measureHeight())
    }

    override fun onDraw(canvas: Canvas) {
        val graphRectF = thermometerGraph.draw(
            canvas = canvas,
            temperatureRange = temperatureRange,
            width = width
        )

        // Moves the origin below the graph so the bubble is drawn beneath it, placed using the
        // value the graph's draw call returned.
        canvas.translate(0F, thermometerGraph.measureHeight().toFloat())

        infoBubble.draw(
            canvas = canvas,
            x = graphRectF,
            width = width
        )
    }

    fun setRange(newRange: Range<Float>, isFahrenheit: Boolean = true) {
        // The unit must be set before the range, because the range setter checks against maxRange,
        // which depends on the unit.
        isFahrenheitUnits = isFahrenheit
        temperatureRange = newRange
        thermometerGraph.maxRange = maxRange
        thermometerGraph.isFahrenheit = isFahrenheit
        infoBubble.setText(infoMessage(temperatureRange, isFahrenheitUnits))
        invalidate()
    }
}
