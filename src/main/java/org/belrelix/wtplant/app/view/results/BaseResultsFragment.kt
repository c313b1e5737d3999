/*
 * Base class for result screens built around a tabbed ViewPager2 that switch between three
 * exclusive states: loading, content and recognition error. Subclasses supply the views as
 * abstract properties. setupViewPager wires the adapter, tabs and page callback once those views
 * exist. showContent, showLoading and showRecognitionError each set the visibility of all six
 * state views, so whichever is called last decides the whole screen. While loading, the title bar
 * stays in the layout but is hidden, and the standalone back button is shown in its place.
 */
package org.belrelix.wtplant.app.view.results

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.bind
import org.belrelix.wtplant.app.view.util.recycler.recyclerView
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView

abstract class BaseResultsFragment<V : BaseViewModel> : BaseFragment<V> {

    abstract val tabs: TabLayout
    abstract val viewPager: ViewPager2
    /**
     * Nullable because some screens have no bottom panel; the safe calls below then skip it.
     */
    abstract val bottomPanel: View?
    abstract val progress: View
    abstract val titleBarView: View
    abstract val btnBack: View
    abstract val errorView: RecognitionErrorView

    constructor() : super()
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(@IdRes actionId: Int) = setupMaterialSharedZExitReenterTransitions()

    fun setupViewPager(
        viewPagerAdapter: RecyclerView.Adapter<*>,
        onPageSelected: (adapterPosition: Int) -> Unit = {}
    ) {
        viewPager.adapter = viewPagerAdapter
        // ViewPager2 keeps this many pages alive on each side of the current one, so nearby tabs
        // are not rebuilt when swiped to.
        viewPager.offscreenPageLimit = 5
        viewPager.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // A new callback is added on each call, so calling setupViewPager twice runs
        // onPageSelected twice per page change.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageSelected(position)
            }
        })
        // The empty configure lambda leaves tabs with no text or icon set here; attach() creates
        // one tab per adapter item and keeps tab selection and page scroll in step.
        TabLayoutMediator(tabs, viewPager) { _, _ ->
            //no-op
        }.attach()
    }

    private fun changeTitleBarVisibility(isLoading: Boolean) {
        // isInvisible keeps the title bar's space in the layout, so content below it does not jump
        // when loading ends.
        titleBarView.isInvisible = isLoading
        btnBack.isVisible = isLoading
    }

    fun showContent() {
        changeTitleBarVisibility(false)
        viewPager.isVisible = true
        bottomPanel?.isVisible = true
        hideLoading()
        errorView.isVisible = false
    }

    fun showLoading() {
        progress.isVisible = true
        changeTitleBarVisibility(true)
        hideContent()
        errorView.isVisible = false
    }

    fun showRecognitionError(
        errorUi: RecognitionStateUi.Error<*>,
        actionListener: () -> Unit
    ) {
        changeTitleBarVisibility(false)
        errorView.isVisible = true
        // The error view is made visible before bind fills it with the image, texts and button
        // from errorUi; actionListener is passed through to that button.
        errorView.bind(errorUi, actionListener)
        hideContent()
        hideLoading()
    }

    private fun hideContent() {
        viewPager.isVisible = false
        bottomPanel?.isVisible = false
    }

    private fun hideLoading() {
        progress.isVisible = false
    }
}
