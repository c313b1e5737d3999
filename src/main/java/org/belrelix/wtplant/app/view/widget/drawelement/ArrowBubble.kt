/*
 * Draws a callout made of an arrow drawable placed at a given x, with a rounded label holding one
 * line of text directly beneath it, both kept inside a given width. setText must run before draw
 * or measureHeight, because both read the lateinit label layout, and reading it unset throws.
 * measureHeight adds the arrow height to the padded label height, which is the vertical space draw
 * covers.
 */
package org.belrelix.wtplant.app.view.widget.drawelement

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.BoringLayout
import android.text.Layout
import android.text.TextPaint
import androidx.core.graphics.withSave
import kotlin.ranges.coerceIn
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.getSp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import kotlin.math.ceil

class ArrowBubble(
    context: Context,
    private val backgroundColor: Int,
    private val textColor: Int
) {
    /**
     * Paints and sizes are built once per instance and reused on every draw call.
     */
    private val drawValues = object {
        val arrowDrawable: Drawable = context.resources.getDrawable(
            R.drawable.ic_green_bubble_arrow,
            null
        )!!.apply {
            // Bounds set to the intrinsic size let draw and measureHeight read the arrow's size
            // from bounds.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        val labelTextPaint = TextPaint().apply {
            color = this@ArrowBubble.textColor
            textSize = getSp(13)
            isAntiAlias = true
            typeface = Typeface.create("sans-serif", Typeface.BOLD)
            letterSpacing = 0.01f
        }
        val labelRadius = getDp(6)
        val labelVerticalMargin = getDp(4)
        val labelHorizontalMargin = getDp(10)
        val labelPaint = Paint().apply {
            color = this@ArrowBubble.backgroundColor
            isAntiAlias = true
        }
        // Assigned only by setText.
        lateinit var labelLayout: BoringLayout
    }

    private fun getLineWidth(layout: BoringLayout): Float {
        return layout.getLineWidth(0)
    }

    fun draw(canvas: Canvas, x: Float, width: Int) {
        canvas.withSave {
            // The inner save undoes the arrow's horizontal translate before the label is drawn.
            withSave {
                drawValues.arrowDrawable.run {
                    val arrowStartX = x - bounds.width() / 2
                    val labelRadiusTotal = drawValues.labelRadius
                    // Keeps the arrow at least labelRadius from each edge. For example, with
                    // radius 6, arrow width 20 and x 5, the start is -5 and is clamped to 6. The
                    // width must be at least 2 × radius plus the arrow width for the range to be
                    // valid.
                    val arrowCurrentStartX = arrowStartX.coerceIn(
                        labelRadiusTotal,
                        width - drawValues.labelRadius - bounds.width().toFloat()
                    )
                    translate(arrowCurrentStartX, 0f)
                    draw(this@withSave)
                }
            }
            // The label starts where the arrow ends.
            canvas.translate(0f, drawValues.arrowDrawable.bounds.height().toFloat())
            val labelWidth = getLineWidth(drawValues.labelLayout) +
                    drawValues.labelHorizontalMargin * 2
            val labelHeight = drawValues.labelLayout.height +
                    drawValues.labelVerticalMargin * 2

            // Centres the label on x, then keeps it inside the width. For example, with width 300,
            // labelWidth 100 and x 280, the start is 230 and is clamped to 200.
            val labelStartX = x
                .minus(labelWidth / 2)
                .coerceIn(0f, width - labelWidth)
            drawRoundRect(
                labelStartX,
                0f,
                labelStartX + labelWidth,
                labelHeight,
                drawValues.labelRadius,
                drawValues.labelRadius,
                drawValues.labelPaint
            )
            // Moves to the text origin inside the label's padding.
            translate(
                labelStartX + drawValues.labelHorizontalMargin,
                drawValues.labelVerticalMargin
            )
            drawValues.labelLayout.draw(this)
        }
    }

    /**
     * Rounds up so a fractional dp total still fits.
     */
    fun measureHeight(): Int {
        return ceil(
            drawValues.labelLayout.height +
                    drawValues.labelVerticalMargin * 2 +
                    drawValues.arrowDrawable.bounds.height()
        ).toInt()
    }

    fun setText(text: String) {
        // A maximum width of Int.MAX_VALUE means the text never wraps, so the label is always a
        // single line.
        drawValues.labelLayout = BoringLayout(
            text,
            drawValues.labelTextPaint,
            Int.MAX_VALUE,
            Layout.Alignment.ALIGN_NORMAL,
            0f, 0f,
            BoringLayout.isBoring(text, drawValues.labelTextPaint),
            false
        )
    }
}
