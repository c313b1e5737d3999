/*
 * Draws a row of rounded coloured cells, one for each value in maxRange, each with its number
 * above it. Cells whose value lies in the rounded soil range use an opaque colour, and the others
 * use a translucent one. draw returns the horizontal midpoint of the highlighted span, and
 * measureHeight gives the height the label band and cells take up.
 */
package org.belrelix.wtplant.app.view.widget.drawelement

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Range
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.fontHeight
import org.belrelix.wtplant.app.view.util.fontHeightAboveBaseline
import org.belrelix.wtplant.app.view.util.getSp
import kotlin.math.ceil
import kotlin.math.roundToInt

class PhGraph(
    private val maxRange: IntRange
) {
    companion object {
        /**
         * Colours are picked by each value's index in maxRange, so maxRange can hold at most 15
         * values. Each inactive colour is its active colour with a 0x59 alpha, about 35% opacity.
         */
        private val CELL_COLORS = listOf(
            CellColor("#59ff3535", "#FF3535"),
            CellColor("#59ff6b35", "#ff6b35"),
            CellColor("#59ff9b35", "#ff9b35"),
            CellColor("#59ffd535", "#ffd535"),
            CellColor("#59dcff35", "#dcff35"),
            CellColor("#59a7ec96", "#a7ec96"),
            CellColor("#590ec100", "#0ec100"),
            CellColor("#5935ff81", "#35ff81"),
            CellColor("#5935fff2", "#35fff2"),
            CellColor("#5935c3ff", "#35c3ff"),
            CellColor("#593573ff", "#3573ff"),
            CellColor("#590f04e9", "#0f04e9"),
            CellColor("#595400ff", "#5400ff"),
            CellColor("#59ac06ff", "#ac06ff"),
            CellColor("#59ff0694", "#ff0694")
        )
    }

    private val drawValues = object {
        val labelPaint: TextPaint = TextPaint().apply {
            textSize = getSp(9)
            isAntiAlias = true
            typeface = Typeface.create("sans-serif", Typeface.BOLD)
            letterSpacing = 0.01f
            textAlign = Paint.Align.CENTER
        }
        val labelColor: Int = Color.parseColor("#9ead9d")
        val labelActiveColor: Int = Color.parseColor("#9ead9d")
        val cellPaint: Paint = Paint().apply {
            color = Color.RED
            isAntiAlias = true
        }
        val cellMarginTop: Float = getDp(1)
        val cellMarginBottom: Float = getDp(4)
        val cellHeight: Float = getDp(30)
        val cellRadius: Float = getDp(2)
    }

    data class CellColor(
        val inactive: Int,
        val active: Int
    ) {
        /**
         * Parses colour strings, and Color.parseColor throws on a malformed one.
         */
        constructor(inactiveColorString: String, activeColorString: String) :
                this(Color.parseColor(inactiveColorString), Color.parseColor(activeColorString))
    }

    /**
     * Rounds both ends, so 5.4..6.6 becomes 5..7.
     */
    private fun Range<Float>.roundToInt(): IntRange {
        return lower.roundToInt()..upper.roundToInt()
    }

    fun draw(canvas: Canvas, soilRange: Range<Float>, width: Int): Float {
        // Left edge of cell i, with one cell width plus one gap per step.
        fun getCellX(cellWidth: Float, distance: Float, i: Int): Float {
            return (cellWidth + distance) * i
        }

        val soilRangeInt = soilRange.roundToInt()
        // Each cell is twice as wide as the gap between two cells
        val cellWidth = width / (maxRange.count() * 3 - 1).toFloat()
        // As drawn, cellDistance (two units) is each cell's width and cellWidth (one unit) is the
        // gap. Each step is three units, so n cells fill 3n-1 units. For example, 15 cells across
        // 440 px gives a unit of 10, so cell 14 spans 420 to 440.
        val cellDistance = cellWidth * 2
        // Cells start below the label band.
        val labelYBaseLine = drawValues.cellMarginTop +
                drawValues.labelPaint.fontHeight
        maxRange.forEachIndexed { index, ph ->
            val isActive = ph in soilRangeInt
            val cellBaseXPoint = getCellX(cellWidth, cellDistance, index)

            val phString = ph.toString()
            // With CENTER alignment, the number is centred over its cell.
            canvas.drawText(
                phString,
                cellBaseXPoint + cellDistance / 2,
                drawValues.labelPaint.fontHeightAboveBaseline,
                drawValues.labelPaint
                    .apply {
                        // The paint is shared across cells, so the colour is set again on every
                        // iteration.
                        color = if (isActive) drawValues.labelActiveColor else drawValues.labelColor
                    }
            )

            canvas.drawRoundRect(
                cellBaseXPoint,
                labelYBaseLine,
                cellBaseXPoint + cellDistance,
                labelYBaseLine + drawValues.cellHeight,
                drawValues.cellRadius,
                drawValues.cellRadius,
                drawValues.cellPaint
                    .apply {
                        // The index into CELL_COLORS is the cell's position in maxRange.
                        color = if (isActive) CELL_COLORS[index].active else CELL_COLORS[index].inactive
                    }
            )
        }

        // Midpoint between the first active cell's left edge and the last active cell's right
        // edge. For example, with unit 10 and soil 5..7 on 0..14, this is (150 + 210 + 20) / 2 =
        // 190.
        return (getCellX(cellWidth, cellDistance, maxRange.indexOf(soilRangeInt.first)) +
                getCellX(cellWidth, cellDistance, maxRange.indexOf(soilRangeInt.last)) +
                cellDistance) / 2
    }

    /**
     * Top margin, label height, cell height and bottom margin, rounded up.
     */
    fun measureHeight(): Int {
        return ceil(
            drawValues.cellMarginTop +
                    drawValues.labelPaint.fontHeight +
                    drawValues.cellHeight +
                    drawValues.cellMarginBottom
        ).toInt()
    }
}
