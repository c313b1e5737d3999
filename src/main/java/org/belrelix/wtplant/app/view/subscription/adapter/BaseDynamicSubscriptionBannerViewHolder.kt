/*
 * Base view holder for the subscription pages in a RecyclerView. It keeps the item view's context
 * and can pin two guidelines to the activity window's system bar insets. Subclasses implement
 * bind, which the adapter calls with the page item and an optional diff payload.
 */
package org.belrelix.wtplant.app.view.subscription.adapter

import android.app.Activity
import android.content.Context
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.extensions.views.getSystemBarsInsets
import androidx.viewbinding.ViewBinding
import androidx.core.graphics.Insets

abstract class BaseDynamicSubscriptionBannerViewHolder<T : SubsPageUi>(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context

    /**
     * Places the guidelines at the status bar and navigation bar insets of the activity window.
     */
    fun setupSystemBarsGuidelines(
        guidelineStatusBar: Guideline,
        guidelineNavigationBar: Guideline
    ) {
        with(rootWindowSystemBarInsets) {
            guidelineStatusBar.setGuidelineBegin(top)
            guidelineNavigationBar.setGuidelineEnd(bottom)
        }
    }

    /**
     * The cast needs the item view to have been inflated with an Activity context; any other
     * context type makes this getter throw ClassCastException.
     */
    val rootWindowSystemBarInsets: Insets
        get() = (context as Activity).window.decorView.getSystemBarsInsets()

    abstract fun bind(
        item: T,
        payload: Any?
    )
}
