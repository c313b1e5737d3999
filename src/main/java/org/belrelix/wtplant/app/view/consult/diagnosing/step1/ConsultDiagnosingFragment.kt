/*
 * Shows the photos picked for an expert consultation in a three-column grid and forwards every
 * user action to ConsultDiagnosingViewModel. The view model is built from the ConsultArgs that
 * buildArgs puts in the arguments bundle, so the fragment has to be opened with that bundle. While
 * the view is at least started, each diagnosingDataState emission replaces the adapter list and
 * sets whether the next button is enabled. Photo ids returned by the capture screen under
 * CaptureConsult are handed to the view model through onItemsArrived.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.adapter.ConsultDiagnosingImagesAdapter
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkDataListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultDiagnosingStep1Binding

/**
 * Step 1 of asking an expert: the photos of the sick plant.
 */
class ConsultDiagnosingFragment :
    BaseFragment<ConsultDiagnosingViewModel>(R.layout.fragment_consult_diagnosing_step_1) {

    /**
     * Android 13 (TIRAMISU) and later use the typed getParcelable, older versions the deprecated
     * untyped one; a missing key gives null, which is passed to the view model unchanged.
     */
    override val viewModel: ConsultDiagnosingViewModel by viewModel {
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(ARGS, ConsultArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(ARGS)
        }
        parametersOf(args)
    }

    override val binding: FragmentConsultDiagnosingStep1Binding by viewBinding(FragmentConsultDiagnosingStep1Binding::bind)

    /**
     * Lazy, so one adapter is created on first access and reused; each callback passes only the
     * clicked item's id to the view model.
     */
    private val imagesAdapter by lazy {
        ConsultDiagnosingImagesAdapter(
            onItemCloseClicked = { viewModel.onItemCloseClicked(it.id) },
            onItemAddClicked = { viewModel.onAddItemClicked(it.id) },
            onItemImageClicked = { viewModel.onImageClicked(it.id) },
        )
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        // The shared step counter string is formatted with step number 1.
        binding.stepCounter.text = getString(R.string.consult_step_counter, 1)
        // Three photos per row.
        binding.list.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.list.adapter = imagesAdapter
        binding.addPhotos.setOnClickListener { viewModel.onAddPhotosClicked() }
        binding.nextBtn.setOnClickListener { viewModel.onStartDiagnosingClicked() }
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts on
        // return, so a stopped view gets no updates.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.diagnosingDataState.collect { data ->
                    imagesAdapter.submitList(data.images)
                    // The next button follows the view model's validity flag, so starting the
                    // diagnosis is blocked until the data is valid.
                    binding.nextBtn.isEnabled = data.isValid
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // The camera returns the ids of every photo chosen so far.
        setFragmentResultOkDataListener(FragmentResult.Key.CaptureConsult) { result ->
            viewModel.onItemsArrived(result.imageIds)
        }
    }

    override fun setupSystemBarsOffsets() {
        binding.contentContainer.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.content_container)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions(R.id.content_container)
    }

    companion object {
        private const val ARGS = "consult_args"

        /**
         * Stores the source wrapped in ConsultArgs under ARGS, the same key the viewModel delegate
         * reads back.
         */
        fun buildArgs(source: ConsultArgs.Source): Bundle = bundleOf(ARGS to ConsultArgs(source))
    }
}
