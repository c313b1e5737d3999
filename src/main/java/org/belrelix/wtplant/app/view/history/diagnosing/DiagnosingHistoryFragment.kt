/*
 * Lists the user's past diagnoses from the view model's state flow. It shows a placeholder and a
 * start button only when that list is empty. A tap on an item or on the start button is passed to
 * the view model, which handles the navigation.
 */
package org.belrelix.wtplant.app.view.history.diagnosing

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.history.diagnosing.adapter.DiagnosingHistoryAdapter
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDiagnosingHistoryBinding

/**
 * The diagnoses made so far; an empty history offers to start one.
 */
class DiagnosingHistoryFragment : BaseFragment<DiagnosingHistoryViewModel>(R.layout.fragment_diagnosing_history) {

    override val viewModel: DiagnosingHistoryViewModel by viewModel()

    override val binding: FragmentDiagnosingHistoryBinding by viewBinding(FragmentDiagnosingHistoryBinding::bind)

    /**
     * Created lazily, so the view model reference behind the click callback is resolved only when
     * the adapter is first used.
     */
    private val historyAdapter by lazy { DiagnosingHistoryAdapter(viewModel::onItemClicked) }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.content.adapter = historyAdapter
        binding.btnStartDiagnosing.setOnClickListener { viewModel.onStartDiagnosingClicked() }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.diagnosingHistoryUiState.collect { state ->
                    if (state is DiagnosingHistoryUi.History) {
                        historyAdapter.submitList(state.listDiagnosing)
                        // Placeholder and start button share the same test, so they always appear
                        // and disappear together.
                        binding.placeholder.isVisible = state.listDiagnosing.isEmpty()
                        binding.btnStartDiagnosing.isVisible = state.listDiagnosing.isEmpty()
                    }
                }
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        // The list gets bottom padding equal to the navigation bar height, so its last item can
        // scroll above that bar.
        binding.content.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }
}
