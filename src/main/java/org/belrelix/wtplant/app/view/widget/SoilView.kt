/*
 * Draws a pH scale with the soil's range marked and a bubble showing its values. PhGraph draws
 * first and returns the x of the range's centre. The canvas then shifts down by the graph's
 * height, and ArrowBubble draws there, pointing at that x. The view's minimum height is the two
 * parts' heights added together. setSoilRange updates the range and the bubble text, then asks for
 * both a new layout and a redraw.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.Range
import android.view.View
import org.belrelix.wtplant.app.view.util.formatNicely
import org.belrelix.wtplant.app.view.util.ph
import org.belrelix.wtplant.app.view.widget.drawelement.ArrowBubble
import org.belrelix.wtplant.app.view.widget.drawelement.PhGraph
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Draws the pH scale with the soil's range marked, and below it a bubble pointing at the range
 * with its values.
 */
class SoilView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * PhGraph is built with this IntRange as its scale.
     */
    companion object {
        /**
         * The pH scale.
         */
        val MAX_RANGE = 0..14
    }

    /**
     * These defaults stand unless the XML attributes set other colours in init.
     */
    private var bubbleBgColor = context.getColor(R.color.dark_green)

    private var bubbleTextColor = Color.WHITE

    /**
     * The range starts at 0 to 0 until setSoilRange is called.
     */
    private var soilRange: Range<Float> = Range(0F, 0F)

    /**
     * Initializers and init blocks run in declaration order. Keeping this block above infoBubble
     * gives the bubble the colours from XML; moved below, the bubble would get the defaults.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.SoilView).run {
            bubbleBgColor = getColor(R.styleable.SoilView_bubbleBackgroundColor, bubbleBgColor)
            bubbleTextColor = getColor(R.styleable.SoilView_bubbleTextColor, bubbleTextColor)
            recycle()
        }
    }

    /**
     * The colours are fixed here at construction, and later changes to the fields do not reach the
     * bubble.
     */
    private val infoBubble = ArrowBubble(context, bubbleBgColor, bubbleTextColor).apply {
        setText(infoMessage(soilRange))
    }

    private val phGraph = PhGraph(MAX_RANGE)

    /**
     * The two ends are joined with an em dash between spaces.
     */
    private fun infoMessage(range: Range<Float>) =
        range.lower.formatNicely().ph() + " \u2014 " + range.upper.formatNicely().ph()

    override fun getSuggestedMinimumHeight(): Int = phGraph.measureHeight() + infoBubble.measureHeight()

    /**
     * The width follows the parent's spec. resolveSize gives the summed height under wrap_content,
     * limited to the space the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(suggestedMinimumHeight, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The graph returns the x of the range's centre, which the bubble's arrow points at.
        val rangeCenterX = phGraph.draw(canvas, soilRange, width)
        // The bubble goes below the scale.
        canvas.translate(0F, phGraph.measureHeight().toFloat())
        // The bubble draws at the shifted origin, below the scale.
        infoBubble.draw(canvas, rangeCenterX, width)
    }

    /**
     * The range must lie within MAX_RANGE.
     */
    fun setSoilRange(range: Range<Float>) {
        soilRange = range
        infoBubble.setText(infoMessage(range))
        // The new text may change the bubble's height, so the view asks for a new layout as well
        // as a redraw.
        requestLayout()
        invalidate()
    }
}
