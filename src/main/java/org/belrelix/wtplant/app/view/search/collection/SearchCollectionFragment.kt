/*
 * Shows a searchable, paged list of plants whose view model is built from a value read out of the
 * fragment arguments. setupView wires the list, the scroll listener, the search input and the
 * clicks that hide the keyboard, and sends each text change to the view model. setupData collects
 * the title and the screen state while the view is started, and each state sets the empty view,
 * progress, list and error view together. updateSearchItems keeps the scroll listener's item count
 * in step with the list, leaving out the trailing load-more row. Arguments are expected to come
 * from buildArgs, because requireArguments throws when the fragment has none.
 */
package org.belrelix.wtplant.app.view.search.collection

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.search.collection.model.SearchGroupStateUi
import org.belrelix.wtplant.app.view.search.common.CommonSearchAdapter
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.support.ScrollListener
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.WindowInsetsKeyboardAnimationListener
import org.belrelix.wtplant.app.view.util.extensions.hideKeyboard
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSearchCollectionBinding

class SearchCollectionFragment : BaseFragment<SearchCollectionViewModel>(
    R.layout.fragment_search_collection
) {

    /**
     * The view model is created lazily with parameters from createViewModelParameters, so its
     * first access must come after the arguments bundle is set.
     */
    private val viewModelDelegate = viewModel<SearchCollectionViewModel>(
        parameters = { createViewModelParameters() }
    )

    override val viewModel: SearchCollectionViewModel by viewModelDelegate
    override val binding: FragmentSearchCollectionBinding by viewBinding(FragmentSearchCollectionBinding::bind)

    private val searchAdapter: CommonSearchAdapter by listAdapter { createSearchAdapter() }

    /**
     * Kept so updateSearchItems can update the listener's count and reset it; it is nulled in
     * onDestroyView because it belongs to the destroyed view's list.
     */
    private var searchResultsScrollListener: ScrollListener? = null

    private fun createSearchAdapter() = CommonSearchAdapter(
        onItemClicked = ::onItemClicked,
    )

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
            root.setOnClickListener(::onRootClicked)
            vError.root.setOnClickListener(::onHideKeyboardClicked)
            vEmpty.root.setOnClickListener(::onEmptyViewClicked)

            vError.btnTryAgain.setOnClickListener(::onTryAgainClicked)

            plantsList.apply {
                val linearLayoutManager = LinearLayoutManager(requireContext())
                this.adapter = searchAdapter
                this.layoutManager = linearLayoutManager

                // Paging and keyboard hiding share one listener: the end action asks the view
                // model for more, and the scroll-changed action hides the keyboard.
                val listener = ScrollListener(
                    layoutManager = linearLayoutManager,
                    onScrollEndAction = ::onListEndScrolled,
                    onScrollChangedAction = ::hideKeyboardAction
                )
                addOnScrollListener(listener)
                searchResultsScrollListener = listener
            }

            titleBarView.setBtnBackClickListener(::onBackButtonClicked)

            search.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every text change is forwarded, and a null text is sent as an empty string.
                    viewModel.onSearchChanged(text?.toString() ?: "")
                }

                override fun afterTextChanged(editable: Editable?) {}
            })

            // Moves the keyboard guideline along with the keyboard animation
            WindowInsetsKeyboardAnimationListener { keyboardHeight ->
                keyboardGuideline.setGuidelineEnd(keyboardHeight)
            }.apply {
                // onDestroyView clears the window insets animation callback on root, so this
                // registration lives only as long as the view.
                registerToView(root)
            }
        }
    }


    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled below STARTED and restarted on return, so the current state
            // is rendered again. Each collect suspends for good, so the two flows need separate
            // launches or the second would never run.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.titleStateFlow.collect {
                        binding.titleBarView.setTitle(it)
                    }
                }

                launch {
                    viewModel.screenState.collect {
                        // Every branch sets all four parts (empty view, progress, list, error), so
                        // nothing left over from the previous state stays on screen.
                        when (it) {
                            is SearchGroupStateUi.Failure -> {
                                updateEmptyView(false)
                                updateLoading(false)
                                updateSearchItems(emptyList())
                                showError(it.throwable)
                            }
                            is SearchGroupStateUi.LoadMoreFailure -> {
                                updateEmptyView(false)
                                updateLoading(false)
                                updateSearchItems(it.items)
                                showErrorAlertDialog(it.throwable)
                            }
                            SearchGroupStateUi.Loading -> {
                                updateEmptyView(false)
                                updateLoading(true)
                                updateSearchItems(emptyList())
                                showError(null)
                            }
                            is SearchGroupStateUi.Content -> {
                                // A finished search with no matches shows the empty view instead
                                // of a blank list.
                                updateEmptyView(it.items.isEmpty())
                                updateLoading(false)
                                updateSearchItems(it.items)
                                showError(null)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the screen is left, so it does not stay open over the
        // previous screen.
        hideKeyboard()
        super.onBackPressed()
    }

    private fun onItemClicked(id: String) {
        hideKeyboard()
        viewModel.onItemClicked(id)
    }

    private fun onListEndScrolled() {
        viewModel.onEndScrolled()
    }

    private fun hideKeyboardAction() {
        hideKeyboard()
    }

    /**
     * Clearing the scroll listeners and the root's insets animation callback drops the references
     * they hold to the destroyed view.
     */
    override fun onDestroyView() = with(binding) {
        plantsList.clearOnScrollListeners()
        searchResultsScrollListener = null

        ViewCompat.setWindowInsetsAnimationCallback(root, null)
        super.onDestroyView()
    }

    private fun onRootClicked(view: View) {
        hideKeyboard()
    }

    private fun onHideKeyboardClicked(view: View) {
        hideKeyboard()
    }

    private fun onEmptyViewClicked(view: View) {
        hideKeyboard()
    }

    private fun onTryAgainClicked(view: View) {
        viewModel.onBtnTryAgainClicked()
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    /**
     * The suppression covers the deprecated getParcelable overload used below Android 13. If the
     * bundle has no value under ARGS, args is null and parametersOf receives null.
     */
    @Suppress("DEPRECATION")
    private fun createViewModelParameters() = requireArguments().let { bundle ->
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARGS, SearchCollectionArgs::class.java)
        } else {
            bundle.getParcelable<SearchCollectionArgs>(ARGS)
        }
        parametersOf(args?.collection)
    }

    private fun updateSearchItems(items: List<SearchPlantUi>) {
        // The old count is read before submitList so that it is compared with the new list, not
        // with itself.
        val isRealItemsCountChanged = searchAdapter.getRealItemsCount() != items.size
        searchAdapter.submitList(items)

        // A trailing LoadMore row is not real content, so it is left out of the listener's count:
        // 21 rows ending in LoadMore give 20.
        val isLastItemLoader = items.lastOrNull() == SearchPlantUi.LoadMore
        val scrollListener = searchResultsScrollListener
        if (scrollListener != null) {
            scrollListener.adapterRealItemCount =
                if (isLastItemLoader) items.size - 1 else items.size
        }

        // With a loader still at the end, more pages are coming and the position is kept. When the
        // list is final and its size changed, for example 40 results replaced by 5 after a new
        // query, the remembered end position is cleared.
        if (!isLastItemLoader && isRealItemsCountChanged) {
            searchResultsScrollListener?.resetLastEndScrolledPosition()
        }
    }

    /**
     * A null exception hides the error view, but the texts are still filled from
     * ErrorMessage.fromError(null).
     */
    private fun showError(exception: Throwable?) = with(binding) {
        vError.root.isVisible = exception != null
        ErrorMessage.fromError(exception).also { errorItem ->
            vError.run {
                errorTitle.setText(errorItem.titleResId)
                errorMessage.setText(errorItem.textResId)
            }
        }
    }

    private fun updateLoading(isLoading: Boolean) = with(binding) {
        vProgress.isVisible = isLoading
    }

    private fun updateEmptyView(isEmpty: Boolean) = with(binding) {
        vEmpty.root.isVisible = isEmpty
    }

    companion object {
        private const val ARGS = "args"

        /**
         * The guide type is stored under ARGS, the same key createViewModelParameters reads.
         */
        fun buildArgs(guideType: GuideType): Bundle {
            val navArgs = SearchCollectionArgs(guideType)
            return bundleOf(
                ARGS to navArgs
            )
        }
    }
}
