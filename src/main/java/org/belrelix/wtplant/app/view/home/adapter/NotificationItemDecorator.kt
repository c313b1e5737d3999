/*
 * Gives every notification item 15dp of space on the left and right and 8dp below, with nothing on
 * top, so consecutive items end up 8dp apart. The pixel sizes are rounded once, when the decorator
 * is built.
 */
package org.belrelix.wtplant.app.view.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.getDp
import kotlin.math.roundToInt

class NotificationItemDecorator : RecyclerView.ItemDecoration() {

    private val horizontalMargin = getDp(15).roundToInt()
    private val bottomMargin = getDp(8).roundToInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.apply {
            left += horizontalMargin
            right += horizontalMargin
            bottom += bottomMargin
        }
    }
}
