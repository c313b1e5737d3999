package org.belrelix.wtplant.app.view.widget.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable between items only: with orientation 0 (horizontal lines) between
 * rows, with 1 (vertical lines) between columns; none before the first or after the last.
 */
class MiddleDividerItemDecoration(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val orientation: Int,
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    fun setDrawable(drawable: Drawable?) {
        divider = drawable
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (orientation == HORIZONTAL) {
                // Not under the last row.
                if (position / spanCount == (itemCount - 1) / spanCount) continue
                val top = child.bottom
                divider.setBounds(child.left, top, child.right, top + divider.intrinsicHeight.coerceAtLeast(1))
            } else {
                // Not after the last column of a row.
                if (position % spanCount == spanCount - 1 || position == itemCount - 1) continue
                val left = child.right
                divider.setBounds(left, child.top, left + divider.intrinsicWidth.coerceAtLeast(1), child.bottom)
            }
            divider.draw(canvas)
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
