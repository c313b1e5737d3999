/*
 * Collapses a filter strip as a RecyclerView scrolls, and brings in a filter icon in its place.
 * Every scroll event calls invalidateFilters, which reads the list's absolute vertical offset, not
 * the scroll delta. That offset is mapped to a 0–1 progress over the first animatedHeight pixels.
 * The progress then drives the strip's alpha, height, translation and visibility, the icon's
 * visibility and the bookmark icon's end margin. Because the state is recomputed from the offset
 * each time, invalidateFilters can also be called directly to resync views after a layout or data
 * change.
 */
package org.belrelix.wtplant.app.view.explore

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.getDp
import kotlin.math.roundToInt

class FiltersAnimationScrollListener(
    private val commonRecyclerView: RecyclerView,
    private val rvFilters: View,
    private val ivFilters: View,
    private val ivBookmarks: View? = null
) : RecyclerView.OnScrollListener() {

    private val animatedHeight = getDp(50f).roundToInt()
    private val marginIcons = getDp(44f)
    private val iconVisibilityBorder = 0.9f
    private val filtersTrX = getDp(30f)
    private val filtersTrY = getDp(5f)
    private val filtersVisibilityBorder = 0.5f

    /**
     * Example: an offset of half animatedHeight gives progress 0.5. The strip then has alpha 0 and
     * half height but stays visible, and the icon is still hidden.
     */
    fun invalidateFilters() {
        // Animated height depend on offset
        val normalizedInRange = (commonRecyclerView.computeVerticalScrollOffset() / animatedHeight.toFloat())
            .coerceIn(0f, 1f)
        // Doubled so the strip fades and slides out within the first half of the range. Past 0.5,
        // alpha goes below zero, but the strip is hidden by then.
        val scalarHideFilters = 2f * normalizedInRange
        rvFilters.alpha = 1f - scalarHideFilters

        // Decrease height
        (rvFilters.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Shrinks linearly from animatedHeight to 0, so content below moves up as the strip
            // collapses.
            height = ((1 - normalizedInRange) * animatedHeight).roundToInt()
        }.also {
            rvFilters.layoutParams = it
        }

        // Translate
        rvFilters.translationX = filtersTrX * scalarHideFilters
        rvFilters.translationY = scalarHideFilters * filtersTrY

        // Visibility
        rvFilters.isVisible = normalizedInRange <= filtersVisibilityBorder
        // Between progress 0.5 and 0.9, neither the strip nor the icon is visible.
        ivFilters.isVisible = normalizedInRange > iconVisibilityBorder

        // Animate end margin
        ivBookmarks?.let { view ->
            view.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Grows from 0 to marginIcons at full progress, making room beside the bookmark
                // icon.
                marginEnd = (normalizedInRange * marginIcons).roundToInt()
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        invalidateFilters()
    }
}
