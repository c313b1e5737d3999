/*
 * Base for history result screens: the subclass supplies the tab row, the pager, an optional
 * bottom panel and a progress view. setupViewPager sets up the pager with its tabs, and
 * showContent and showLoading switch between the pager with its panel and the progress view.
 */
package org.belrelix.wtplant.app.view.history

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions

/**
 * A saved recognition shown again from the history: a pager of its results, one tab per result,
 * with a progress view until the record is read.
 */
abstract class BaseHistoryResultFragment<V : BaseViewModel>(@LayoutRes layoutResId: Int) :
    BaseFragment<V>(layoutResId) {

    abstract val tabs: TabLayout
    abstract val viewPager: ViewPager2
    /**
     * Nullable, so screens without a bottom panel skip it in both show methods.
     */
    abstract val bottomPanel: View?
    abstract val progress: View

    /**
     * No enter or return transition is set up for these screens.
     */
    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(@IdRes actionId: Int) = setupMaterialSharedZExitReenterTransitions()

    fun setupViewPager(viewPagerAdapter: RecyclerView.Adapter<*>) {
        viewPager.adapter = viewPagerAdapter
        // Keeps up to five pages on each side of the current page alive, so switching between
        // nearby results does not rebuild them.
        viewPager.offscreenPageLimit = 5
        // The tab configuration callback sets nothing, so the mediator only keeps the tab count
        // and the selected tab in step with the pager.
        TabLayoutMediator(tabs, viewPager) { _, _ -> }.attach()
    }

    fun showContent() {
        viewPager.isVisible = true
        bottomPanel?.isVisible = true
        progress.isVisible = false
    }

    fun showLoading() {
        progress.isVisible = true
        viewPager.isVisible = false
        bottomPanel?.isVisible = false
    }
}
