/*
 * Shows disease details as a scrolling list that a view model fills, building that view model from
 * one parcelable argument stored under a single bundle key. The companion builders write one of
 * three argument variants under that key, and the view model delegate reads it back and hands it
 * to Koin as the creation parameter. setupData collects the UI state flow against the view
 * lifecycle and switches between the list, a progress animation and an error dialog. The adapter
 * wrapper is detached and told to save its state when the view is destroyed, and it also receives
 * the outgoing and restored instance-state bundles.
 */
package org.belrelix.wtplant.app.view.diseaseinfo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.diseaseinfo.adapter.DiseaseInfoAdapter
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUiState
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.recycler.FragmentStatefulAdapterListAdapterWrapper
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDiseaseInfoBinding

class DiseaseInfoFragment : BaseFragment<DiseaseInfoViewModel>(
    R.layout.fragment_disease_info,
) {

    /**
     * The key read here must match the one the companion builders write; with no arguments at all
     * requireArguments throws, while a missing key gives null, which is still passed on as the
     * parameter.
     */
    override val viewModel by viewModel<DiseaseInfoViewModel> {
        val argsBundle = requireArguments()
        // API 33 and above use the typed getter; older versions fall back to the deprecated
        // untyped one.
        val args: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            argsBundle.getParcelable("disease_info_args", DiseaseInfoArg::class.java)
        } else {
            @Suppress("DEPRECATION")
            argsBundle.getParcelable("disease_info_args")
        }
        parametersOf(args)
    }

    override val binding by viewBinding(FragmentDiseaseInfoBinding::bind)

    /**
     * The wrapper calls this factory with the states it holds, and each adapter callback goes
     * straight to a view model method.
     */
    private val diseaseInfoAdapter: FragmentStatefulAdapterListAdapterWrapper<DiseaseInfoAdapter> =
        listStatefulAdapterWrapper { states ->
            DiseaseInfoAdapter(
                states,
                viewModel::onTitleImageClicked,
                viewModel::onGalleryImageClicked,
                viewModel::onGroupReadArticleBtnClicked,
                viewModel::onWikiBtnClicked,
            )
        }

    companion object {

        /**
         * Every builder puts a different DiseaseInfoArg variant under the same key, so the
         * fragment reads them all the same way.
         */
        fun buildArgsFromDiagnosing(diseaseId: String, userImageId: Long): Bundle {
            return bundleOf("disease_info_args" to DiseaseInfoArg.FromDiagnosing(diseaseId, userImageId))
        }

        fun buildArgsFromHistory(diseaseId: String, trackingId: String): Bundle {
            return bundleOf("disease_info_args" to DiseaseInfoArg.FromHistory(diseaseId, trackingId))
        }

        fun buildArgsFromSomewhere(diseaseId: String): Bundle {
            return bundleOf("disease_info_args" to DiseaseInfoArg.FromSomewhere(diseaseId))
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupSystemBarsOffsets() {
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            rvDiseaseInfo.run {
                layoutManager = LinearLayoutManager(this@DiseaseInfoFragment.context)
                adapter = diseaseInfoAdapter.get()
            }

            btnBack.setOnClickListener { onBackPressed() }

            askExpertsView.setBtnClickListener {
                viewModel.onBtnAskToExpertsClicked()
            }
        }
    }

    override fun setupData() {
        super.setupData()
        // flowWithLifecycle stops collecting when the view drops below STARTED and starts again on
        // return, so the latest state is applied again after the view comes back.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .diseaseInfoUiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { diseaseUiState ->
                    when (diseaseUiState) {
                        is DiseaseInfoUiState.Content -> {
                            // The list is submitted before it is made visible.
                            diseaseInfoAdapter.get().submitList(diseaseUiState.data)
                            updateUiVisibility(contentVisible = true, progressVisible = false)
                        }
                        DiseaseInfoUiState.Loading -> {
                            updateUiVisibility(contentVisible = false, progressVisible = true)
                        }
                        // Both the list and the progress animation are hidden here, so only the
                        // error dialog shows.
                        DiseaseInfoUiState.NotFoundError -> {
                            updateUiVisibility(contentVisible = false, progressVisible = false)
                            showErrorAlertDialog(ErrorMessage.COMMON)
                        }
                    }
                }
        }
    }

    override fun onDestroyView() {
        // The adapter is cleared from the RecyclerView before the wrapper is destroyed, so the
        // view no longer holds it.
        binding.rvDiseaseInfo.adapter = null
        diseaseInfoAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If no view exists when state is saved, findViewById is never called and null is passed
        // in place of the RecyclerView.
        diseaseInfoAdapter.onSaveState(outState, view?.findViewById<RecyclerView>(R.id.rvDiseaseInfo))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        diseaseInfoAdapter.onStateRestored(savedInstanceState)
    }

    /**
     * contentVisible drives both the list and the ask-experts view together, while the progress
     * background has its own flag so that every view can be hidden at once.
     */
    private fun updateUiVisibility(
        contentVisible: Boolean,
        progressVisible: Boolean,
    ) = with(binding) {
        rvDiseaseInfo.isVisible = contentVisible
        askExpertsView.isVisible = contentVisible
        progressLottieBg.isVisible = progressVisible
    }

}
