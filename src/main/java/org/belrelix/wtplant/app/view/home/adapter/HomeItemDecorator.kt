/*
 * Adds vertical spacing to home list items by view type and draws a dashed divider between
 * neighbouring reminder rows. getItemOffsets adds a top margin to banner, daily insight and
 * reminder group header items. It also adds a negative top offset to the item that directly
 * follows a reminder header in the adapter. onDrawOver walks the laid-out children in order and
 * calls drawReminderDivider for each reminder row whose next child is also a reminder row. The
 * paint's alpha and tmpRect are shared and overwritten on every draw.
 */
package org.belrelix.wtplant.app.view.home.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.getDp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import kotlin.math.roundToInt

class HomeItemDecorator(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val reminderDividerPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = getDp(1)
        style = Paint.Style.STROKE
        // Dash pattern of 10px drawn and 10px skipped, starting at phase 0.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        color = context.getColor(R.color.home_reminder_divider)
    }

    /**
     * The divider starts 79dp from the left edge; this stays a float because drawLine takes float
     * coordinates.
     */
    private val reminderDividerMargin = getDp(79)
    private val reminderGroupHeaderMargin = getDp(6).roundToInt()
    private val bannerMargin = getDp(18).roundToInt()
    // Negative: pulls the item that follows a reminder header up
    private val afterHeaderOffset = -getDp(45).roundToInt()

    /**
     * Reused for every divider so that drawing allocates no Rect per child.
     */
    private val tmpRect = Rect()

    private fun drawReminderDivider(canvas: Canvas, parent: RecyclerView, child: View) =
        with(canvas) {
            // The bounds include decoration offsets and margins, so their bottom lies below any
            // space that getItemOffsets added.
            parent.getDecoratedBoundsWithMargins(child, tmpRect)
            // translationY is added so the divider follows the row while it is animated.
            var measuredY = (tmpRect.bottom + child.translationY)
            // A child without an adapter position gets the divider shifted up by its height
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) {
                measuredY -= child.measuredHeight
            }
            // Maps child alpha 0..1 to paint alpha 0..255, so the divider fades with its row; for
            // example, an alpha of 0.5 gives 127.5, which rounds to 128.
            reminderDividerPaint.alpha = (child.alpha * 255).roundToInt()

            drawLine(
                reminderDividerMargin,
                measuredY,
                child.right.toFloat(),
                measuredY,
                reminderDividerPaint
            )
        }

    /**
     * The layout ids serve as view types, and only the today and upcoming reminder layouts count
     * as reminder rows.
     */
    private fun Int.isReminderView(): Boolean {
        return this == R.layout.home_item_reminder_today ||
                this == R.layout.home_item_reminder_upcoming
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so the margins below are added to 0.
        super.getItemOffsets(outRect, view, parent, state)
        when (parent.getChildViewHolder(view).itemViewType) {
            R.layout.home_item_banner,
            R.layout.home_item_daily_insight -> {
                outRect.top += bannerMargin
            }
            R.layout.home_item_reminder_group_hedaer -> {
                outRect.top += reminderGroupHeaderMargin
            }
        }

        // This uses the adapter's type at the previous position, not the neighbouring child on
        // screen, so it works while the header is scrolled off. For example, the item at position
        // 3 after a header at 2 gets a top of -45dp.
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Position 0 has no predecessor, and items without a bound position report NO_POSITION;
        // both cases are skipped.
        if (childAdapterPosition != RecyclerView.NO_POSITION && childAdapterPosition >= 1) {
            val viewType = parent.adapter?.getItemViewType(childAdapterPosition - 1)
            if (viewType == R.layout.home_item_reminder_hedaer) {
                outRect.top += afterHeaderOffset
            }
        }
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(canvas, parent, state)

        // The divider goes under child i only when child i+1 is also a reminder row. The last
        // child never gets one, and the index check keeps getChildAt(i + 1) in range.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val viewType = parent.getChildViewHolder(child).itemViewType
            if (viewType.isReminderView() &&
                i != parent.childCount - 1 &&
                parent.getChildViewHolder(parent.getChildAt(i + 1))
                    .itemViewType.isReminderView()
            ) {
                drawReminderDivider(canvas, parent, child)
            }
        }
    }
}
