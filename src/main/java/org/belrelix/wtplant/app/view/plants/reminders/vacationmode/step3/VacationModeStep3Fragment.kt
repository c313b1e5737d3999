/*
 * Shows vacation mode's final screen from a VacationModeStep3Args bundle, which is parsed when the
 * Koin view model is first created and passed to it as its parameter. Back goes through
 * onBackPressed, and the done and share buttons call the view model directly. While the view is at
 * least STARTED, each uiState value sets whether the share button is visible and which description
 * is shown. The fragment keeps no state of its own.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentVacationModeStep3Binding

/**
 * Vacation mode step three: the period is switched on and the care sheet PDF of step two can be
 * shared.
 */
class VacationModeStep3Fragment :
    BaseFragment<VacationModeStep3ViewModel>(R.layout.fragment_vacation_mode_step3) {

    companion object {
        private const val KEY_ARGS = "KEY_ARGS"

        /**
         * The key used here must match the one the view model factory below reads.
         */
        fun buildArgs(start: Calendar, end: Calendar, file: File?): Bundle =
            bundleOf(KEY_ARGS to VacationModeStep3Args(start, end, file))
    }

    override val binding: FragmentVacationModeStep3Binding by viewBinding(
        FragmentVacationModeStep3Binding::bind
    )
    /**
     * Runs once, when the view model is first created. Android 13 and above use the typed
     * getParcelable and older versions the deprecated one; a missing argument throws through the
     * non-null assertion.
     */
    override val viewModel: VacationModeStep3ViewModel by viewModel {
        val bundle = requireArguments()
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(KEY_ARGS, VacationModeStep3Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<VacationModeStep3Args>(KEY_ARGS)
        }
        parametersOf(args!!)
    }

    override fun setupEnterReturnTransitions() =
        setupMaterialSharedXEnterReturnTransition()

    override fun setupExitReenterTransitions(actionId: Int) =
        setupMaterialSharedXExitReenterTransitions(R.id.content_container)

    override fun setupSystemBarsOffsets() {}

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { onBackPressed() }
            doneBtn.setOnClickListener { viewModel.onDoneBtnClicked() }
            shareBtn.setOnClickListener { viewModel.onShareBtnClicked() }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.shareBtn.isVisible = state.hasShareBtn
                    binding.description.setText(state.description)
                }
            }
        }
    }
}
