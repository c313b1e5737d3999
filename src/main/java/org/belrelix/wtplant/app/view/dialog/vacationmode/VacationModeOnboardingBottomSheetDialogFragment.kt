/*
 * Bottom sheet on the shared base sheet class: the view binding delegate binds its layout, and
 * setupView attaches the two button handlers.
 */
package org.belrelix.wtplant.app.view.dialog.vacationmode

import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOk
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentVacationModeOnboardingBinding

/**
 * Introduces vacation mode on the reminders tab: "try now" answers ok under
 * FragmentResult.Key.VacationModeOnboarding, the cross only closes the sheet.
 */
class VacationModeOnboardingBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.dialog_fragment_vacation_mode_onboarding) {

    override val binding: DialogFragmentVacationModeOnboardingBinding by viewBinding(DialogFragmentVacationModeOnboardingBinding::bind)

    override fun setupView() {
        binding.cross.setOnClickListener { dismiss() }
        binding.tryNowBtn.setOnClickListener {
            // The result is posted before dismiss, so the listener gets it from a sheet that is
            // already closing; the cross posts nothing, so its listener sees no result at all.
            setFragmentResultOk(FragmentResult.Key.VacationModeOnboarding)
            dismiss()
        }
    }
}
