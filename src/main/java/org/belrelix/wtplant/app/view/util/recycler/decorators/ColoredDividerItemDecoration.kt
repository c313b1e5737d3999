/*
 * Draws a straight line along the bottom edge of each visible RecyclerView item whose adapter
 * position lies in the inclusive range startPosition..endPosition. The Paint is built once from
 * the given color and stroke height. Because drawing happens in onDrawOver, the lines are painted
 * on top of the item content. Item offsets are not changed, so the line overlaps the item rather
 * than taking space between items.
 */
package org.belrelix.wtplant.app.view.util.recycler.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

/**
 * Super simple plain horizontal list divider decorator.
 */
class ColoredDividerItemDecoration(
    private val startPosition: Int,
    private val endPosition: Int,
    private val colorDivider: Int,
    private val heightDivider: Float
) : RecyclerView.ItemDecoration() {

    private val linePaint = Paint().apply {
        strokeWidth = heightDivider
        color = colorDivider
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var i = 0
        val childCount = parent.childCount
        while (i < childCount) {

            val currentView = parent.getChildAt(i)
            val currentViewHolder = parent.getChildViewHolder(currentView)
            // Children that have no holder or are not bound to an adapter item report NO_POSITION
            // and are skipped below.
            val adapterPosition = currentViewHolder?.absoluteAdapterPosition ?: RecyclerView.NO_POSITION
            // Filter the target positions...
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Both bounds are inclusive, e.g. start 2 and end 4 draws under items 2, 3 and 4.
                if (adapterPosition >= startPosition && adapterPosition <= endPosition) {
                    val drawingRect = Rect()
                    currentView.getDrawingRect(drawingRect)
                    // getDrawingRect gives the child's local coordinates; converting them to the
                    // RecyclerView's coordinates matches the canvas passed to onDrawOver.
                    parent.offsetDescendantRectToMyCoords(currentView, drawingRect)
                    // The stroke is centered on this y, so half of heightDivider falls below the
                    // item's bottom edge.
                    val bottomLine = drawingRect.bottom.toFloat()

                    c.drawLine(
                        drawingRect.left.toFloat(),
                        bottomLine,
                        drawingRect.right.toFloat(),
                        bottomLine,
                        linePaint
                    )
                }
            }
            i++
        }
    }
}
