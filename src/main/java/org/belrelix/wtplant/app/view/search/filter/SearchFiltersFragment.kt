/*
 * Shows the plant search filter screen: four grids of filter choices (collection, height,
 * maintenance, other) and a bar with the count of matching plants. While the view is at least
 * STARTED, it collects one view-model flow per grid into that grid's adapter. It also combines the
 * has-filters flag with the count state to drive the loader, empty message, count text, results
 * button and error dialog. Taps on grid items and buttons go straight back to view-model handlers.
 * A fragment result under the SearchFilter key replaces the view model's filters.
 */
package org.belrelix.wtplant.app.view.search.filter

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.SearchFilterHeight
import org.belrelix.wtplant.app.data.model.SearchFilterMaintenance
import org.belrelix.wtplant.app.data.model.SearchFilterOther
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.search.filter.adapter.SearchFiltersCollectionAdapter
import org.belrelix.wtplant.app.view.search.filter.adapter.SearchFiltersTagAdapter
import org.belrelix.wtplant.app.view.search.filter.model.FiltersCountResultStateUi
import org.belrelix.wtplant.app.view.search.filter.model.SearchFilterTagItemUi
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSearchFiltersBinding

class SearchFiltersFragment : BaseFragment<SearchFiltersViewModel>(R.layout.fragment_search_filters) {
    companion object {
        /**
         * The collection grid has four columns and each tag grid has two, applied in setupView.
         */
        private const val COLLECTION_FILTER_SPAN = 4
        private const val TAGS_SPAN = 2
    }

    override val viewModel: SearchFiltersViewModel by viewModel()

    override val binding: FragmentSearchFiltersBinding by viewBinding { FragmentSearchFiltersBinding.bind(it.requireView()) }

    /**
     * Each adapter is built lazily by the listAdapter delegate from its factory below, which wires
     * item clicks to the matching view-model handler.
     */
    private val collectionAdapter: SearchFiltersCollectionAdapter by listAdapter(::createCollectionAdapter)

    private val heightAdapter: SearchFiltersTagAdapter<SearchFilterTagItemUi<SearchFilterHeight>> by
    listAdapter (::createHeightAdapter)

    private val maintenanceAdapter: SearchFiltersTagAdapter<SearchFilterTagItemUi<SearchFilterMaintenance>> by
    listAdapter(::createMaintenanceAdapter)

    private val otherAdapter: SearchFiltersTagAdapter<SearchFilterTagItemUi<SearchFilterOther>> by
    listAdapter(::createOtherAdapter)

    override fun setupData() {
        super.setupData()

        // Collection stops when the view drops below STARTED and restarts when it returns, so
        // nothing is bound to views while they are stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each flow gets its own child coroutine because collect suspends; in one
                // coroutine the first collect would block the rest.
                launch {
                    viewModel.filterCollectionItems.collect { list ->
                        collectionAdapter.submitList(list)
                    }
                }

                launch {
                    viewModel.filterHeightItems.collect { list ->
                        heightAdapter.submitList(list)
                    }
                }

                launch {
                    viewModel.filterMaintenanceItems.collect { list ->
                        maintenanceAdapter.submitList(list)
                    }
                }

                launch {
                    viewModel.filterOtherItems.collect { list ->
                        otherAdapter.submitList(list)
                    }
                }

                launch {
                    // combine waits until both flows have emitted once, then emits a pair whenever
                    // either changes.
                    viewModel.hasFilters.combine(viewModel.filtersCountResultState) { hasFilters, state ->
                        hasFilters to state
                    }.collect { (hasFilters, state) ->
                        bindFiltersResultState(hasFilters, state)
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * actionId is not used: every exit uses the same shared-axis X transition anchored on
     * scroll_container.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions(R.id.scroll_container)
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        val key: FragmentResult.Key<*> = FragmentResult.Key.SearchFilter
        // Registered with this fragment as lifecycle owner. Only bundles whose status is
        // "result_ok" and that carry a non-null data bundle reach the view model; other results
        // are ignored.
        parentFragmentManager.setFragmentResultListener(key.requestKey, this) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                val dataBundle = bundle.getBundle("key_data_bundle")
                if (dataBundle != null) {
                    // The value is read from the inner bundle under the same key name as the outer
                    // bundle's entry.
                    val data = dataBundle.get("key_data_bundle")
                    // A value of any other type throws, with the request key and the value in the
                    // message.
                    if (data !is SearchFilters) {
                        throw IllegalAccessException("Wrong data type! " + key.requestKey + " " + data)
                    }
                    viewModel.updateSearchFilters(data)
                }
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        with (binding) {
            // Pads the bottom bar by the navigation bar height so its buttons stay clear of the
            // system bar.
            filtersBottomContainer.setupBottomPaddingLikeNavigationBarHeight()
        }
    }

    override fun setupView() {
        super.setupView()
        with (binding) {
            // The three click handlers ignore their View argument and take it only to fit the
            // listener signature.
            titleBarView.setBtnBackClickListener(::backClicked)

            showResultsButton.setOnClickListener(::showResultsClicked)

            clearFiltersButton.setOnClickListener(::clearFiltersClicked)

            filterCollectionList.layoutManager = GridLayoutManager(requireContext(), COLLECTION_FILTER_SPAN)
            filterCollectionList.adapter = collectionAdapter

            filterHeightList.layoutManager = GridLayoutManager(requireContext(), TAGS_SPAN)
            filterHeightList.adapter = heightAdapter

            filterMaintenanceList.layoutManager = GridLayoutManager(requireContext(), TAGS_SPAN)
            filterMaintenanceList.adapter = maintenanceAdapter

            filterOtherList.layoutManager = GridLayoutManager(requireContext(), TAGS_SPAN)
            filterOtherList.adapter = otherAdapter
        }
    }

    private fun showResultsClicked(view: View) = viewModel.onShowResultsClicked()

    private fun backClicked(view: View) = onBackPressed()

    private fun clearFiltersClicked(view: View) = viewModel.onClearFiltersClicked()

    // region bind

    private fun bindFiltersResultState(hasFilters: Boolean, state: FiltersCountResultStateUi) {
        with (binding) {
            // On Loading the loader is shown and the method returns early, so the message, count
            // and button keep their last bound state.
            if (state == FiltersCountResultStateUi.Loading) {
                containerLoader.isVisible = true
                return
            } else {
                containerLoader.isVisible = false
            }

            // Only a Count state supplies a number; Error and any other non-Loading state count as
            // 0, which also disables the results button.
            val count = (state as? FiltersCountResultStateUi.Count)?.count ?: 0

            emptyTagsMessage.isVisible = !hasFilters

            // isInvisible keeps the group's space in the layout, so the bar does not shift when
            // filters are cleared.
            plantsFoundGroup.isInvisible = !hasFilters
            // For example, hasFilters true with count 0 shows "0" with the button disabled, while
            // hasFilters true with count 12 enables it.
            showResultsButton.isEnabled = hasFilters && count > 0
            plantsCount.text = count.toString()

            if (state is FiltersCountResultStateUi.Error) {
                val dialog = getErrorAlertDialog()

                // A new error dialog opens only if none is currently visible, so a repeated Error
                // emission does not stack dialogs. The view model is notified only when a dialog
                // is actually shown.
                if (dialog?.isVisible != true) {
                    showErrorAlertDialog(state.throwable)
                    viewModel.onCountStateErrorShown()
                }
            }
        }
    }

    // endregion

    // region ListAdapter

    private fun createCollectionAdapter() = SearchFiltersCollectionAdapter(
        viewModel::onCollectionItemClicked
    )

    /**
     * The tag adapters are typed by filter kind, so each grid's clicks reach the handler for that
     * kind only.
     */
    private fun createHeightAdapter() = SearchFiltersTagAdapter<SearchFilterTagItemUi<SearchFilterHeight>>(
        viewModel::onHeightItemClicked
    )

    private fun createMaintenanceAdapter() = SearchFiltersTagAdapter<SearchFilterTagItemUi<SearchFilterMaintenance>>(
        viewModel::onMaintenanceItemClicked
    )

    private fun createOtherAdapter() = SearchFiltersTagAdapter<SearchFilterTagItemUi<SearchFilterOther>>(
        viewModel::onOtherItemClicked
    )

    // endregion
}
