/*
 * Shows the picture of one explore content item, found by the content id in the fragment
 * arguments, in a zoomable view. The view model is built with that id and exposes a loading,
 * success or error state. The fragment collects that state while its view is started and switches
 * between the placeholder, the loaded picture and an error dialog.
 */
package org.belrelix.wtplant.app.view.explore.infographic

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentExploreInfographicBinding

/**
 * Shows one infographic picture full screen, zoomable; the placeholder stays until it has loaded.
 */
class InfographicFragment : BaseFragment<InfographicViewModel>(R.layout.fragment_explore_infographic) {

    /**
     * The id read from the arguments is passed to the view model; if buildArgs was not used, it is
     * null.
     */
    override val viewModel: InfographicViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_CONTENT_ID))
    }
    override val binding: FragmentExploreInfographicBinding by viewBinding(FragmentExploreInfographicBinding::bind)

    /**
     * The picture fills the whole screen, so nothing is shifted away from the status or navigation
     * bar.
     */
    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()
        binding.btnBack.setOnClickListener { onBackPressed() }
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts a new
        // collection each time it returns, so no updates reach a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { result ->
                    when (result) {
                        is ExploreDataResult.Loading -> binding.placeholder.isVisible = true
                        is ExploreDataResult.Success -> {
                            // The image load is started first and the placeholder is hidden right
                            // after, without waiting for the image to arrive.
                            binding.photoView.load(result.data)
                            binding.placeholder.isVisible = false
                        }
                        is ExploreDataResult.Error -> showErrorAlertDialog(result.error)
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_CONTENT_ID = "contentId"

        /**
         * Builds the only arguments this fragment reads: the content id under the key that the
         * view model factory above looks up.
         */
        fun buildArgs(contentId: String): Bundle = bundleOf(ARG_CONTENT_ID to contentId)
    }
}
