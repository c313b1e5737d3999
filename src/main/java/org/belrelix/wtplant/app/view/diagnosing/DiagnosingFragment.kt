/*
 * Hosts the diagnose tab. Four buttons forward to DiagnosingViewModel, and the common-problems
 * list is filled from its diseasesUiState. While the view is at least started, each Data state
 * replaces the adapter list, and any other state leaves it as it was. Disease card and see-more
 * clicks reach the view model through method references given to the adapter.
 */
package org.belrelix.wtplant.app.view.diagnosing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseMainTabFragment
import org.belrelix.wtplant.app.view.diagnosing.adapter.DiseasesAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDiagnosingBinding

/**
 * The diagnose tab: start a diagnosis, ask an expert, the history and the common problems.
 */
class DiagnosingFragment : BaseMainTabFragment<DiagnosingViewModel>(R.layout.fragment_diagnosing) {

    override val viewModel: DiagnosingViewModel by viewModel()

    override val binding: FragmentDiagnosingBinding by viewBinding(FragmentDiagnosingBinding::bind)

    /**
     * Lazy, so one adapter is made on first access and kept by the fragment.
     */
    private val diseasesAdapter by lazy {
        DiseasesAdapter(
            onItemClickListener = viewModel::onDiseaseItemClicked,
            onSeeMoreClickListener = viewModel::onBtnSeeMoreItemClicked,
        )
    }

    override fun setupView() {
        super.setupView()
        binding.commonProblemsRecycler.adapter = diseasesAdapter
        binding.startDiagnoseBtn.setOnClickListener { viewModel.onStartDiagnoseClicked() }
        binding.askExpertButton.setOnClickListener { viewModel.onBtnAskExpertsClicked() }
        binding.historyBtn.setOnClickListener { viewModel.onBtnDiagnosingHistoryClicked() }
        binding.seeMoreBtn.setOnClickListener { viewModel.onBtnSeeMoreClicked() }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.diseasesUiState.collect { state ->
                    if (state is DiseasesUiState.Data) {
                        diseasesAdapter.submitList(state.data)
                    }
                }
            }
        }
    }
}
