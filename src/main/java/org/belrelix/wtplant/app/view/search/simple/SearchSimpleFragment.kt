/*
 * A search screen collects the view model's state flow and renders each of five states by toggling
 * a defaults list, a results list, and empty, progress and error views. Every change to the search
 * text is forwarded to the view model. Reaching the end of the results list calls the view model's
 * onEndScrolled. The results scroll listener is kept in a field so each results update can set its
 * real item count and restart end detection. Scroll listeners and the root's insets animation
 * callback set up in setupView are cleared in onDestroyView.
 */
package org.belrelix.wtplant.app.view.search.simple

import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.search.common.CommonSearchAdapter
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.search.simple.adapter.DefaultsAdapter
import org.belrelix.wtplant.app.view.search.simple.model.SearchStateUi
import org.belrelix.wtplant.app.view.support.ScrollListener
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.WindowInsetsKeyboardAnimationListener
import org.belrelix.wtplant.app.view.util.extensions.hideKeyboard
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.showKeyboard
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSearchSimpleBinding

class SearchSimpleFragment : BaseFragment<SearchSimpleViewModel>(R.layout.fragment_search_simple) {

    override val viewModel: SearchSimpleViewModel by viewModel()

    override val binding: FragmentSearchSimpleBinding by viewBinding(FragmentSearchSimpleBinding::bind)

    /**
     * Result rows report clicks with a plant id; the click handler hides the keyboard before
     * forwarding it.
     */
    private val searchAdapter by listAdapter { CommonSearchAdapter(::onSearchItemClicked) }
    /**
     * Of the five callbacks, the first two forward top-hot and recent item clicks by id; the other
     * three only hide the keyboard.
     */
    private val defaultsAdapter by listAdapter {
        DefaultsAdapter(
            ::onTopHotItemClicked,
            ::onRecentItemClicked,
            { hideKeyboard() },
            { hideKeyboard() },
            { hideKeyboard() }
        )
    }

    /**
     * Kept so updateSearchItems can update the listener's count and reset it; nulled in
     * onDestroyView so it does not outlive the view it was attached to.
     */
    private var searchResultsScrollListener: ScrollListener? = null

    override fun setupData() {
        super.setupData()
        // flowWithLifecycle uses its default STARTED state here, so collection stops while the
        // view is below STARTED and restarts, receiving the current state again, when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.simpleScreenState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { screenState ->
                        when (screenState) {
                            // updateDefaults(false) makes the results list visible, so it is
                            // emptied here while the progress view shows.
                            SearchStateUi.Loading -> {
                                updateEmptyView(false)
                                updateDefaults(false)
                                updateLoading(true)
                                updateSearchItems(emptyList())
                                showError(null)
                            }

                            is SearchStateUi.Defaults -> {
                                // The results list keeps whatever it held but is made invisible;
                                // the empty view appears only when there are no default items.
                                updateEmptyView(screenState.items.isEmpty())
                                updateDefaults(true)
                                updateLoading(false)
                                defaultsAdapter.submitList(screenState.items)
                                showError(null)
                            }

                            is SearchStateUi.Content -> {
                                updateEmptyView(screenState.items.isEmpty())
                                updateDefaults(false)
                                updateLoading(false)
                                updateSearchItems(screenState.items)
                                showError(null)
                            }

                            is SearchStateUi.Error -> {
                                // A full error wipes the results and shows the inline error view
                                // instead of a dialog.
                                updateEmptyView(false)
                                updateDefaults(false)
                                updateLoading(false)
                                updateSearchItems(emptyList())
                                showError(screenState.throwable)
                            }

                            is SearchStateUi.LoadMoreError -> {
                                // A failed page load keeps the loaded items on screen and reports
                                // the failure in a dialog rather than the inline error view.
                                updateEmptyView(false)
                                updateDefaults(false)
                                updateLoading(false)
                                updateSearchItems(screenState.items)
                                showErrorAlertDialog(screenState.throwable)
                            }
                        }
                    }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            root.setOnClickListener { hideKeyboard() }

            vError.root.setOnClickListener { hideKeyboard() }
            // The inline error view offers no retry; a new search text is the way out of it.
            vError.btnTryAgain.isVisible = false

            vEmpty.root.setOnClickListener { hideKeyboard() }

            // Only onTextChanged does work; a null text is sent as an empty string, so the view
            // model always gets a non-null query.
            search.searchInput.addTextChangedListener(
                afterTextChanged = {},
                onTextChanged = { text, _, _, _ ->
                    viewModel.onSearchChanged(text?.toString().orEmpty())
                },
                beforeTextChanged = { _, _, _, _ -> }
            )

            titleBarView.apply {
                setBtnBackClickListener { onBackPressed() }
            }

            search.apply {
                filtersBtn.setOnClickListener {
                    hideKeyboard()
                    viewModel.onSearchFiltersClicked()
                }
            }

            plantsList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = searchAdapter

                // The layoutManager cast holds because a LinearLayoutManager was assigned just
                // above; the same instance is stored for later count updates and resets.
                ScrollListener(
                    layoutManager as LinearLayoutManager,
                    viewModel::onEndScrolled,
                    { hideKeyboard() }
                ).also {
                    addOnScrollListener(it)
                    searchResultsScrollListener = it
                }
            }

            defaultsList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = defaultsAdapter

                // The defaults list never pages, so its end callback does nothing and scrolling
                // only hides the keyboard.
                addOnScrollListener(
                    ScrollListener(
                        layoutManager as LinearLayoutManager,
                        {},
                        { hideKeyboard() }
                    )
                )
            }

            // The flag is acknowledged through onKeyboardShowed right after the keyboard is
            // requested for the search field.
            if (viewModel.showKeyboard) {
                showKeyboard(search.searchInput)
                viewModel.onKeyboardShowed()
            }

            // oldBottom > 0 skips the first layout, where the old bounds are zero. Example:
            // oldBottom 1200 and bottom 1800 call onBottomChanged(1800, true); equal values call
            // nothing.
            root.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (oldBottom > 0 && oldBottom != bottom) {
                    viewModel.onBottomChanged(bottom, oldBottom < bottom)
                }
            }

            // While the keyboard animates, the guideline's end offset follows the reported bottom
            // distance, so views constrained to it move with the keyboard.
            val animationListener = WindowInsetsKeyboardAnimationListener { bottomDistance ->
                keyboardGuideline.setGuidelineEnd(bottomDistance)
            }
            animationListener.registerToView(root)
        }
    }

    /**
     * No enter or return transition is set for this screen.
     */
    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupSystemBarsOffsets() {
        binding.apply {
            defaultsList.setupBottomPaddingLikeNavigationBarHeight()
            plantsList.setupBottomPaddingLikeNavigationBarHeight()
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    /**
     * Clearing the listeners drops the ScrollListener objects and their lambdas, and passing null
     * to setWindowInsetsAnimationCallback removes any insets animation callback left on the root.
     */
    override fun onDestroyView() = with(binding) {
        plantsList.clearOnScrollListeners()
        defaultsList.clearOnScrollListeners()
        searchResultsScrollListener = null
        ViewCompat.setWindowInsetsAnimationCallback(root, null)
        super.onDestroyView()
    }

    /**
     * A null exception hides the view, yet ErrorMessage.fromError(null) is still called and its
     * title and text are set.
     */
    private fun showError(exception: Throwable?) {
        with(binding.vError) {
            root.isVisible = exception != null
            val error = ErrorMessage.fromError(exception)
            errorTitle.setText(error.titleResId)
            errorMessage.setText(error.textResId)
        }
    }

    private fun updateEmptyView(empty: Boolean) {
        binding.vEmpty.root.isVisible = empty
    }

    private fun updateLoading(loading: Boolean) {
        binding.vProgress.isVisible = loading
    }

    private fun updateDefaults(hasDefaults: Boolean) {
        binding.defaultsList.isVisible = hasDefaults
        // isInvisible keeps the results list laid out while hidden, so the two lists swap in the
        // same space.
        binding.plantsList.isInvisible = hasDefaults
    }

    private fun updateSearchItems(items: List<SearchPlantUi>) {
        // The previous count is read before submitList replaces the adapter's list.
        val previousItemsCount = searchAdapter.getRealItemsCount()
        searchAdapter.submitList(items)

        // A trailing LoadMore placeholder is excluded from the real count: 21 items ending in
        // LoadMore give adapterRealItemCount 20.
        val isLoadingMore = items.lastOrNull() == SearchPlantUi.LoadMore
        searchResultsScrollListener?.apply {
            val itemsSize = items.size
            adapterRealItemCount = (if (isLoadingMore) itemsSize - 1 else itemsSize)
        }
        // Without a trailing load-more item, a changed item count restarts end-of-list detection
        val isLoadMoreRetry = !isLoadingMore && previousItemsCount != items.size
        // Example: previousItemsCount 20 and 25 items without a placeholder trigger a reset; a
        // list ending in LoadMore never does.
        if (isLoadMoreRetry) {
            searchResultsScrollListener?.resetLastEndScrolledPosition()
        }
    }

    /**
     * Each item click handler hides the keyboard first, then passes the id on to the matching view
     * model method.
     */
    private fun onSearchItemClicked(plantId: String) {
        hideKeyboard()
        viewModel.onSearchItemClicked(plantId)
    }

    private fun onTopHotItemClicked(id: String) {
        hideKeyboard()
        viewModel.onTopHotItemClicked(id)
    }

    private fun onRecentItemClicked(id: String) {
        hideKeyboard()
        viewModel.onRecentItemClicked(id)
    }
}
