/*
 * Shows the second vacation-mode step: a two-column grid of PDF page previews, with a share action
 * and a next button. The start and end dates travel in the fragment arguments as a parcelable
 * built by buildArgs, and are handed to the view model as a Koin parameter. setupData collects the
 * view model's uiState while the view is at least STARTED. bindUiState then switches the screen
 * between its loading, content and error layouts. Item clicks, retry, next and share all call back
 * into the view model.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2

import android.view.View
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import org.belrelix.wtplant.app.view.util.viewBindingFragment
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.adapter.VacationModePdfPagesPreviewAdapter
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.recycler.decorators.SpaceItemDecoration
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentVacationModeStep2Binding
import java.util.Calendar

class VacationModeStep2Fragment : BaseFragment<VacationModeStep2ViewModel>(R.layout.fragment_vacation_mode_step2) {

    companion object {
        private const val KEY_ARGS = "VacationModeStep2"

        /**
         * Build the arguments with this method, because the view model factory below reads them
         * back under the same key.
         */
        fun buildArgs(start: Calendar, end: Calendar): Bundle {
            val args = VacationModeStep2Args(start, end)
            return bundleOf(KEY_ARGS to args)
        }
    }

    override val binding by viewBindingFragment<FragmentVacationModeStep2Binding>()
    /**
     * The factory runs lazily on first access to viewModel, so requireArguments is only evaluated
     * then. The !! throws if no VacationModeStep2Args is stored under KEY_ARGS.
     */
    override val viewModel by viewModel<VacationModeStep2ViewModel> {
        val bundle = requireArguments()
        // The typed getParcelable overload is only available from API 33
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(KEY_ARGS, VacationModeStep2Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<VacationModeStep2Args>(KEY_ARGS)
        }!!
        parametersOf(args)
    }

    /**
     * Each preview click is passed straight to the view model, so the adapter holds no click logic
     * of its own.
     */
    private val previewsAdapter by listAdapter { VacationModePdfPagesPreviewAdapter(viewModel::onItemClicked) }

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { onBackPressed() }

            previewsList.run {
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = previewsAdapter
                // Adds 6 dp of spacing, converted to pixels, around the grid items.
                SpaceItemDecoration(6.getDp().toInt()).let(::addItemDecoration)
            }

            // A retry is only reachable in the no-connection error case, because bindUiState hides
            // this button for every other error.
            errorView.btnTryAgain.setOnClickListener { viewModel.loadVacationModePdf() }
            nextBtn.setOnClickListener { viewModel.onNextBtnClicked() }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.content_container)
    }

    /**
     * Navigating forward to step 3 uses the X-axis shared transition, which pairs with the enter
     * and return setup above. Any other action uses the Z-axis variant.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        when (actionId) {
            R.id.action_vacationModeStep2Fragment_to_vacationModeStep3Fragment -> {
                setupMaterialSharedXExitReenterTransitions(R.id.content_container)
            }

            else -> {
                setupMaterialSharedZExitReenterTransitions()
            }
        }
    }

    /**
     * Left empty on purpose, so no system-bar offsets are applied on this screen.
     */
    override fun setupSystemBarsOffsets() {}

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so state is never bound while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect(::bindUiState)
                }
            }
        }
    }

    private fun bindUiState(uiState: VacationModePdfPreviewStateUi) = with(binding) {
        when (uiState) {
            is VacationModePdfPreviewStateUi.Loading -> {
                previewsList.isVisible = false
                progressLottieView.isVisible = true
                errorView.root.isVisible = false
                nextBtn.isEnabled = false
            }

            is VacationModePdfPreviewStateUi.Content -> {
                previewsList.isVisible = true
                progressLottieView.isVisible = false
                errorView.root.isVisible = false
                nextBtn.isEnabled = true

                // Content can be emitted more than once. Checking for an existing main action
                // keeps the share icon from being added again on every emission.
                if (titleBarView.mainActionView<View>() == null) {
                    titleBarView.addMainIconAction(
                        R.drawable.ic_share_v3,
                        R.color.dark_green
                    ) { viewModel.onSharePdfClicked() }
                }

                previewsAdapter.submitList(uiState.previews)
            }

            is VacationModePdfPreviewStateUi.Error -> {
                previewsList.isVisible = false
                progressLottieView.isVisible = false
                errorView.root.isVisible = true
                // Unlike Loading, the error state leaves next enabled, so the user can still move
                // on after a failed generation.
                nextBtn.isEnabled = true

                val error = ErrorMessage.fromError(uiState.throwable)
                // Only a no-connection error shows the mapped title and text along with the retry
                // button. Any other throwable shows the PDF-generation error text and hides retry.
                if (error == ErrorMessage.NO_INTERNET_CONNECTION) {
                    errorView.errorTitle.setText(error.titleResId)
                    errorView.errorMessage.setText(error.textResId)
                    errorView.btnTryAgain.isVisible = true
                } else {
                    errorView.errorTitle.setText(R.string.error_vacation_mode_pdf_generation_title)
                    errorView.errorMessage.setText(R.string.error_vacation_mode_pdf_generation_text)
                    errorView.btnTryAgain.isVisible = false
                }
            }
        }
    }
}
