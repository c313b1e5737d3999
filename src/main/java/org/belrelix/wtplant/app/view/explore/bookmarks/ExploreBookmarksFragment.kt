/*
 * Shows bookmarked explore items in a vertical list, with an optional horizontal filter row and a
 * floating subscription banner. The view model is built from a Parcelable that buildArgs stores in
 * the fragment arguments. setupView attaches the adapters and forwards clicks to the view model.
 * setupData collects the view model's item and filter flows while the view is at least STARTED,
 * feeding both adapters and switching the empty state and filter row. Each time the content
 * adapter applies a new list, the list scrolls to the top and the scroll listener is told to
 * refresh the filter row after a short delay.
 */
package org.belrelix.wtplant.app.view.explore.bookmarks

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.explore.ExploreAdapter
import org.belrelix.wtplant.app.view.explore.FiltersAnimationScrollListener
import org.belrelix.wtplant.app.view.explore.filters.FiltersAdapter
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetFragmentBehaviour
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetViewModel
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentExploreBookmarksBinding

class ExploreBookmarksFragment : BaseFragment<ExploreBookmarksViewModel>(R.layout.fragment_explore_bookmarks),
    SubscriptionBannerWidgetFragmentBehaviour {

    /**
     * Parameters are resolved when the view model is first accessed, so the arguments bundle must
     * already hold the ARGS entry by then.
     */
    override val viewModel: ExploreBookmarksViewModel by viewModel<ExploreBookmarksViewModel>(
        parameters = ::createViewModelParameters
    )

    override val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel by viewModel<SubscriptionBannerWidgetViewModel>(
        parameters = ::createSubscriptionBannerParameters
    )

    override val binding: FragmentExploreBookmarksBinding by viewBinding(FragmentExploreBookmarksBinding::bind)

    /**
     * Computed once on first use; the same value serves as the top padding when filters are shown
     * and as the bottom padding in both cases.
     */
    private val padding by lazy {
        computePaddingDp()
    }

    private val contentAdapter by listAdapter {
        createContentAdapter()
    }
    private val filtersAdapter by listAdapter {
        createFiltersAdapter()
    }

    /**
     * Set only while the filter row is visible; scrollContentToTopAndShowFilters reads it, and
     * onDestroyView clears it.
     */
    private var scrollListener: FiltersAnimationScrollListener? = null

    private fun createContentAdapter(): ExploreAdapter {
        return ExploreAdapter(
            onContentItemClicked = viewModel::onContentItemClicked,
            onBookmarkClicked = viewModel::onBookmarkClicked,
            onAnswerItemClicked = {},
            onRecommendClicked = {},
            onSocialNetworkClicked = {},
            onSubscriptionCardClicked = {},
            onCurrentListChanged = {
                scrollContentToTopAndShowFilters()
            },
        )
    }

    private fun createFiltersAdapter(): FiltersAdapter {
        return FiltersAdapter(viewModel::onFilterSelected)
    }

    private fun computePaddingDp(): Int {
        return 58.getDp().toInt()
    }

    private fun updateFiltersVisibility(isVisible: Boolean) = with(binding) {
        // All scroll listeners are removed first, so repeated filter emissions never stack more
        // than one FiltersAnimationScrollListener on the list.
        rvContent.clearOnScrollListeners()
        if (isVisible) {
            scrollListener = FiltersAnimationScrollListener(rvContent, rvFilters, ivFilters).also {
                rvContent.addOnScrollListener(it)
            }
            // The top padding keeps the first item clear of the filter row overlaying the list.
            rvContent.setPadding(0, padding, 0, padding)
        } else {
            rvContent.setPadding(0, 0, 0, padding)
        }
        rvFilters.isVisible = isVisible
    }

    /**
     * Exactly one of the empty placeholder and the list is visible; an empty list shows only the
     * placeholder.
     */
    private fun updateContentVisibility(isNotEmpty: Boolean) = with(binding) {
        vEmpty.isGone = isNotEmpty
        rvContent.isVisible = isNotEmpty
    }

    /**
     * Drops the listener reference and detaches it before the view is torn down, so nothing keeps
     * pointing at the old RecyclerViews.
     */
    override fun onDestroyView() {
        scrollListener = null
        binding.rvContent.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun setupSystemBarsOffsets() = with(binding) {
        rvContent.setupBottomPaddingLikeNavigationBarHeight()
        floatingSubscriptionBanner.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupData() {
        super.setupData()

        collectSubscriptionBannerFlows(binding.floatingSubscriptionBanner)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view falls below STARTED and relaunched when
            // it returns to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.bookmarksItems.collect {
                        contentAdapter.submitList(it)
                        updateContentVisibility(it.isNotEmpty())
                    }
                }

                launch {
                    viewModel.filters.collect {
                        filtersAdapter.submitList(it.filters)
                        // The icon's selected state comes straight from the filter state,
                        // separately from whether the row is shown.
                        binding.ivFilters.isSelected = it.isIconSelected
                        updateFiltersVisibility(it.isIconVisible)
                    }
                }
            }
        }
    }

    private fun scrollContentToTopAndShowFilters() {
        val recyclerView = binding.rvContent

        // Scrolling requests a new layout, so positions may not be final until that layout pass
        // completes.
        recyclerView.layoutManager?.scrollToPosition(0)

        // If a layout is still pending, the refresh waits for the next layout change, so the
        // listener measures the list at its new position.
        if (!recyclerView.isLaidOut || recyclerView.isLayoutRequested) {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself so it runs for a single layout pass only.
                    v?.removeOnLayoutChangeListener(this)
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The coroutine belongs to the view lifecycle scope, so it is cancelled if
                        // the view is destroyed during the delay.
                        delay(DELAY_INVALIDATE_FILTERS_MS)
                        scrollListener?.invalidateFilters()
                    }
                }
            })
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(DELAY_INVALIDATE_FILTERS_MS)
                scrollListener?.invalidateFilters()
            }
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            rvContent.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = contentAdapter
            }

            rvFilters.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = filtersAdapter
            }

            titleBarView.setBtnBackClickListener { viewModel.onBackPressed() }
            ivFilters.setOnClickListener { viewModel.onFiltersClicked() }
            // The action button navigates back exactly like the title bar's back button.
            btnAction.setOnClickListener { viewModel.onBackPressed() }

            setupSubscriptionBannerView(floatingSubscriptionBanner)
        }
    }

    /**
     * From API 33 (TIRAMISU) the typed getParcelable overload is used; older versions need the
     * deprecated untyped one. requireArguments throws if the fragment has no arguments, and a
     * missing ARGS key yields null.
     */
    @Suppress("DEPRECATION")
    private fun createViewModelParameters(): ParametersHolder {
        val bundle = requireArguments()
        return parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARGS, Parcelable::class.java)
            } else {
                bundle.getParcelable<Parcelable>(ARGS)
            }
        )
    }

    /**
     * The banner always receives the BOOKMARKS source, whatever the fragment arguments contain.
     */
    private fun createSubscriptionBannerParameters(): ParametersHolder {
        return parametersOf(
            DynamicSubscriptionArg.Source.BOOKMARKS
        )
    }

    companion object {

        private const val ARGS: String = "args"

        /**
         * The wait in milliseconds between scrolling to the top and refreshing the filters.
         */
        private const val DELAY_INVALIDATE_FILTERS_MS = 250L

        /**
         * Writes the key that createViewModelParameters reads, so the fragment's arguments should
         * be built through this method.
         */
        fun buildArgs(args: ExploreBookmarksArgs) = Bundle().apply {
            putParcelable(ARGS, args)
        }
    }
}
