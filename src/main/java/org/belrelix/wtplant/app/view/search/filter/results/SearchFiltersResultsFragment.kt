/*
 * Lists the plants matching a set of search filters, with the view model built from the
 * SearchFilters in the fragment's arguments. While the view is at least STARTED, it collects the
 * tags flow into the horizontal tags list and the screen state into progress, list, empty, error
 * and dialog views. A scroll listener asks the view model for the next page near the list end;
 * updateItems tells it how many real plants are listed, not counting the trailing loader. Every
 * way back goes through onBackPressed, which posts the current filters as an OK fragment result
 * before leaving.
 */
package org.belrelix.wtplant.app.view.search.filter.results

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.search.common.CommonSearchAdapter
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.search.filter.results.adapter.SearchFiltersTagsAdapter
import org.belrelix.wtplant.app.view.search.filter.results.model.SearchFiltersResultsStateUi
import org.belrelix.wtplant.app.view.support.ScrollListener
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkWithData
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSearchFiltersResultsBinding

/**
 * The results of a search by characteristics: the chosen filters as removable tags above the
 * matching plants. Leaving the screen hands the filters, as edited here, back to the filters
 * screen.
 */
class SearchFiltersResultsFragment : BaseFragment<SearchFiltersResultsViewModel>(
    R.layout.fragment_search_filters_results
) {

    /**
     * Parameters are read lazily from the arguments when the view model is first created.
     */
    override val viewModel: SearchFiltersResultsViewModel by viewModel(
        parameters = { createViewModelParameters() }
    )
    override val binding: FragmentSearchFiltersResultsBinding by viewBinding(FragmentSearchFiltersResultsBinding::bind)

    private val resultsAdapter: CommonSearchAdapter by listAdapter { createResultsAdapter() }
    private val tagsAdapter: SearchFiltersTagsAdapter by listAdapter {
        SearchFiltersTagsAdapter(viewModel::onTagRemoved)
    }

    /**
     * Kept so updateItems can update the listener's real item count; cleared in onDestroyView with
     * the list's listeners.
     */
    private var resultsScrollListener: ScrollListener? = null

    private fun createResultsAdapter() = CommonSearchAdapter(viewModel::onItemClicked)

    /**
     * No enter or return transition is set up for this screen.
     */
    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupSystemBarsOffsets() {
        binding.plantsList.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener(::onBackClicked)
            // The empty view's filter button goes back like the back button, so the edited filters
            // are returned too.
            vEmpty.filterButton.setOnClickListener(::onFiltersClicked)
            vError.btnTryAgain.setOnClickListener(::onTryAgainClicked)
            filtersList.apply {
                adapter = tagsAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            plantsList.apply {
                val linearLayoutManager = LinearLayoutManager(requireContext())
                adapter = resultsAdapter
                layoutManager = linearLayoutManager
                // The listener measures the end of the list with the same layout manager the list
                // uses.
                val listener = ScrollListener(
                    layoutManager = linearLayoutManager,
                    onScrollEndAction = ::onListEndScrolled,
                )
                addOnScrollListener(listener)
                resultsScrollListener = listener
            }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tags.collect { tagsAdapter.submitList(it) }
                }
                launch {
                    viewModel.screenState.collect {
                        when (it) {
                            // updateLoading runs before updateItems in every branch, because
                            // updateItems reads the progress visibility to decide whether the
                            // empty view shows. During Loading the progress is visible, so an
                            // empty list shows no empty view.
                            SearchFiltersResultsStateUi.Loading -> {
                                updateLoading(true)
                                updateItems(emptyList())
                                showError(null)
                            }
                            is SearchFiltersResultsStateUi.Content -> {
                                updateLoading(false)
                                updateItems(it.items)
                                showError(null)
                            }
                            is SearchFiltersResultsStateUi.Error -> {
                                updateLoading(false)
                                updateItems(emptyList())
                                // Loading is already false here, so the empty list passed to
                                // updateItems would show the empty view; it is hidden again after
                                // that call so that only the error view remains.
                                binding.vEmpty.root.isVisible = false
                                showError(it.error)
                            }
                            is SearchFiltersResultsStateUi.LoadMoreError -> {
                                updateLoading(false)
                                updateItems(it.items)
                                // A failed next page keeps the items already loaded and reports
                                // the error in a dialog instead of the error view.
                                showErrorAlertDialog(it.error)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The result is posted before super leaves the screen, so the filters screen gets the
        // filters as they were edited here, tags removed included.
        setFragmentResultOkWithData(FragmentResult.Key.SearchFilter, viewModel.filters.value)
        super.onBackPressed()
    }

    override fun onDestroyView() {
        // Removing the listeners lets the old list and its layout manager go with the destroyed
        // view.
        binding.plantsList.clearOnScrollListeners()
        resultsScrollListener = null
        super.onDestroyView()
    }

    /**
     * The View parameter matches the click-listener reference and is unused; the tap goes through
     * onBackPressed so the filters are returned.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onFiltersClicked(view: View) {
        onBackPressed()
    }

    private fun onTryAgainClicked(view: View) {
        viewModel.onBtnTryAgainClicked()
    }

    private fun onListEndScrolled() {
        viewModel.onEndScrolled()
    }

    /**
     * The suppression covers the deprecated untyped getParcelable used below API 33.
     */
    @Suppress("DEPRECATION")
    private fun createViewModelParameters() = requireArguments().let { bundle ->
        val filters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARGS, SearchFilters::class.java)
        } else {
            bundle.getParcelable<SearchFilters>(ARGS)
        }
        parametersOf(filters)
    }

    private fun updateItems(items: List<SearchPlantUi>) {
        // The empty view shows only when there are no items and no progress is visible.
        binding.vEmpty.root.isVisible = items.isEmpty() && !binding.vProgress.isVisible
        resultsAdapter.submitList(items)
        val isLastItemLoader = items.lastOrNull() == SearchPlantUi.LoadMore
        // The trailing loader row is not a plant. For items A, B and LoadMore, the listener is
        // told 2; for A and B alone, also 2.
        resultsScrollListener?.adapterRealItemCount = if (isLastItemLoader) items.size - 1 else items.size
    }

    private fun updateLoading(isLoading: Boolean) {
        binding.vProgress.isVisible = isLoading
    }

    /**
     * The error view is hidden for a null error, but its title and message are still set from
     * ErrorMessage.fromError of that value.
     */
    private fun showError(exception: Throwable?) = with(binding) {
        vError.root.isVisible = exception != null
        ErrorMessage.fromError(exception).also { errorItem ->
            vError.errorTitle.setText(errorItem.titleResId)
            vError.errorMessage.setText(errorItem.textResId)
        }
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Builds the bundle that createViewModelParameters reads back under the same ARGS key.
         */
        fun buildArgs(filters: SearchFilters): Bundle = bundleOf(ARGS to filters)
    }
}
