package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager implementation that sizes items to a ratio of the available space
 *
 * It supports small portions of two items on both ends of RecyclerView
 */
class PeekingLinearLayoutManager : LinearLayoutManager {

    /**
     * Share of the space along the orientation given to each item. Below 1 leaves room for
     * neighbouring items to peek.
     */
    private val ratio: Float

    @JvmOverloads
    constructor(
        context: Context?, orientation: Int = LinearLayoutManager.VERTICAL,
        reverseLayout: Boolean = false,
        defaultRatio: Float = RATIO_DEFAULT
    ) : super(context, orientation, reverseLayout) {
        ratio = defaultRatio
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Views inflated from XML always use RATIO_DEFAULT.
        ratio = RATIO_DEFAULT
    }

    /**
     * Before the RecyclerView is measured, width is 0, so this can be zero or negative.
     */
    private val horizontalSpace: Int
        get() = width - paddingStart - paddingEnd

    private val verticalSpace: Int
        get() = height - paddingTop - paddingBottom

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams().also { lp: RecyclerView.LayoutParams ->
            scaledLayoutParams(lp)
            // This return exits the function with the scaled params.
            return lp
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp).also { layoutParams: RecyclerView.LayoutParams ->
            scaledLayoutParams(layoutParams)
            return layoutParams
        }
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(c, attrs).also { layoutParams: RecyclerView.LayoutParams ->
            scaledLayoutParams(layoutParams)
            return layoutParams
        }
    }

    private fun scaledLayoutParams(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        when (orientation) {
            // Only the dimension along the orientation is scaled. For example, 1000px of space ×
            // 0.8 gives 800px items, leaving 200px for neighbours.
            HORIZONTAL -> lp.width = (horizontalSpace * ratio).toInt()
            VERTICAL -> lp.height = (verticalSpace * ratio).toInt()
        }
        return lp
    }

    companion object {

        /**
         * Ratio used for multiple items RecyclerView where a part of previous/next items are peeking to
         * indicate there is more data available.
         */
        const val RATIO_DEFAULT = .8f

        /**
         * Ratio used for the RecyclerView with a single item.
         */
        const val RATIO_SINGLE_ITEM = .9f
    }
}
