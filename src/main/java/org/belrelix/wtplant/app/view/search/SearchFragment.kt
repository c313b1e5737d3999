/*
 * Shows the search screen: a search field and filters button whose clicks go to SearchViewModel, a
 * two-column grid of guide items, and a floating subscription banner driven by its own banner view
 * model. The parcelable SearchArgs packed by buildArgs supplies the source passed into
 * SearchViewModel when it is created. setupView wires the listeners, grid and banner view.
 * setupData collects the guides and filter-tip flows while the view is at least STARTED, and shows
 * the filters balloon after a delay when the view model asks for it.
 */
package org.belrelix.wtplant.app.view.search

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetFragmentBehaviour
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetViewModel
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupNoneExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.belrelix.wtplant.app.view.util.recycler.decorators.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSearchBinding

class SearchFragment : BaseFragment<SearchViewModel>(R.layout.fragment_search),
    SubscriptionBannerWidgetFragmentBehaviour {

    companion object {
        private const val ARGS = "args"

        private const val DELAY_FILTERS_TIPS = 1000L
        private const val SPAN_COUNT = 2

        fun buildArgs(args: SearchArgs): Bundle = bundleOf(
            ARGS to args,
        )
    }

    override val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)

    /**
     * Nullable and lazy, so the bundle is read only when first used, which is when the view model
     * factory asks for it. A missing "args" entry yields null instead of failing. API 33 and later
     * use the typed getParcelable overload, and older versions use the deprecated untyped one.
     */
    private val args: SearchArgs? by lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARGS, SearchArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(ARGS)
        }
    }

    /**
     * When args is null, the view model is created with a null source.
     */
    override val viewModel: SearchViewModel by viewModel { parametersOf(args?.source) }

    override val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel by viewModel {
        parametersOf(
            DynamicSubscriptionArg.Source.SEARCH,
        )
    }

    /**
     * Clicks on guide items go straight to the view model, so the adapter keeps no click state of
     * its own.
     */
    private val guideAdapter: SearchGuideAdapter by listAdapter {
        SearchGuideAdapter(viewModel::onGuideItemClicked)
    }

    private fun showSearchFilterTips() {
        // The balloon is shown after a one-second delay, by which time the fragment may no longer
        // be resumed. In that case this returns before onFilterTipsShown, so the view model is not
        // told that the tip was shown.
        if (!isResumed) return
        BalloonUtils.showSearchFilterTipsBalloon(
            requireContext(),
            viewLifecycleOwner,
            binding.search.filtersBtn,
        )
        viewModel.onFilterTipsShown()
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { onBackPressed() }

            search.searchInput.setOnClickListener { viewModel.onSearchClicked() }
            search.filtersBtn.setOnClickListener { viewModel.onSearchFiltersClicked() }

            collectionsList.run {
                layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
                adapter = guideAdapter
                // 6 dp is converted to pixels and truncated to an Int before it is used as the
                // item spacing.
                addItemDecoration(SpaceItemDecoration(6.getDp().toInt()))
            }

            setupSubscriptionBannerView(floatingSubscriptionBanner)
        }
    }

    override fun setupData() {
        super.setupData()

        val floatingSubscriptionBanner = binding.floatingSubscriptionBanner
        collectSubscriptionBannerFlows(floatingSubscriptionBanner)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restarted when
            // it returns. This also cancels any pending tip delay.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.guides.collect {
                        guideAdapter.submitList(it)
                    }
                }
                launch {
                    viewModel.filterTipsShowState.collect { shouldShow ->
                        if (shouldShow) {
                            // The delay suspends the collector, so a newer state is not handled
                            // until this one finishes.
                            delay(DELAY_FILTERS_TIPS)
                            showSearchFilterTips()
                        }
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        // Only navigation to the subscription screen or the filters screen gets the shared-Z exit
        // animation. Every other action gets none.
        when (actionId) {
            R.id.action_global_dynamicSubscriptionFragment,
            R.id.action_searchFragment_to_searchFilterFragment,
                -> setupMaterialSharedZExitReenterTransitions()

            else -> setupNoneExitReenterTransitions()
        }
    }

    override fun setupSystemBarsOffsets() {
        // The same bottom inset is applied to both views that reach the bottom edge: the floating
        // banner and the guide grid.
        binding.floatingSubscriptionBanner.setupBottomPaddingLikeNavigationBarHeight()
        binding.collectionsList.setupBottomPaddingLikeNavigationBarHeight()
    }
}
