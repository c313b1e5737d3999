/*
 * Shows the searchable list of common plant problems from CommonProblemsViewModel. Each change in
 * the search field is sent to the view model and toggles the clear button. Each Data state from
 * the view model replaces the list, and a placeholder is shown when nothing matches. Taps on the
 * search field and on the cards, as well as back navigation, go to the view model; a touch on the
 * list hides the keyboard.
 */
package org.belrelix.wtplant.app.view.diagnosing.problems

import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.hideKeyboard
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCommonProblemsBinding

/**
 * Every known plant problem, searchable by name and symptoms.
 */
class CommonProblemsFragment : BaseFragment<CommonProblemsViewModel>(R.layout.fragment_common_problems) {

    override val viewModel: CommonProblemsViewModel by viewModel()

    override val binding: FragmentCommonProblemsBinding by viewBinding(FragmentCommonProblemsBinding::bind)

    /**
     * The adapter's click callback goes straight to onDiseaseClicked with the disease id and the
     * card position.
     */
    private val problemsAdapter by lazy { CommonProblemsAdapter(viewModel::onDiseaseClicked) }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.list.adapter = problemsAdapter
        binding.search.setOnClickListener { viewModel.onSearchClicked() }
        // Clear is visible only while the text is non-empty; for example, typing "a" shows it and
        // deleting that letter hides it.
        binding.search.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            val value = text?.toString().orEmpty()
            binding.clear.isVisible = value.isNotEmpty()
            viewModel.onSearchTextChanged(value)
        })
        // Setting the text to null fires the text listener above, which hides the clear button and
        // sends an empty search, so the full list comes back.
        binding.clear.setOnClickListener { binding.search.text = null }
        // Scrolling the list hides the keyboard the search opened.
        binding.list.setOnTouchListener { _, _ ->
            hideKeyboard()
            // Returning false leaves the touch unconsumed, so the list still scrolls and items
            // still get clicks.
            false
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.commonProblemsUiState.collect { state ->
                    if (state is CommonProblemsUiState.Data) {
                        problemsAdapter.submitList(state.data)
                        // The placeholder appears when the filtered list is empty, for example
                        // after a search with no match.
                        binding.placeholder.isVisible = state.data.isEmpty()
                    }
                }
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        binding.list.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }
}
