/*
 * Item decoration that adds horizontal spacing: the outer margin goes on the outer side of the
 * first and last items, and the inner margin goes on every other side.
 */
package org.belrelix.wtplant.app.view.util.recycler.decorators

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.view.util.getDp

class HorizontalMarginItemDecoration(
    @Px
    private val horizontalMargin: Int = getDp(16).roundToInt(),
    @Px
    private val horizontalMarginInner: Int = getDp(5).roundToInt()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // For a view that has no adapter position, this is RecyclerView.NO_POSITION, which falls
        // to the else branch.
        val position = parent.getChildAdapterPosition(view)

        val adapterItemsCount = parent.layoutManager!!.itemCount
        // With the defaults of 16 and 5 dp, neighbours sit 10 dp apart. When there is one item,
        // position 0 takes the first branch, so its right side gets only the inner margin.
        when (position) {
            0 -> {
                outRect.left += horizontalMargin
                outRect.right += horizontalMarginInner
            }

            adapterItemsCount - 1 -> {
                outRect.left += horizontalMarginInner
                outRect.right += horizontalMargin
            }

            else -> {
                outRect.left += horizontalMarginInner
                outRect.right += horizontalMarginInner
            }
        }
    }
}
