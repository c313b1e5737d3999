/*
 * Shows the moon phases info layout in a bottom sheet dialog with its own rounded theme, and
 * closes the dialog when the cross is tapped.
 */
package org.belrelix.wtplant.app.view.moon_phases.info

import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentMoonPhasesInfoBinding

class MoonPhasesInfoBottomSheetDialogFragment: BaseBottomSheetDialogFragment(R.layout.dialog_fragment_moon_phases_info) {

    override fun getTheme(): Int = R.style.Theme_WTPlant_BottomSheetDialog_Radius18

    /**
     * Binds to the view that is already inflated, so the binding works only once that view exists,
     * as it does in setupView.
     */
    override val binding: DialogFragmentMoonPhasesInfoBinding by viewBinding { fragment: MoonPhasesInfoBottomSheetDialogFragment ->
        DialogFragmentMoonPhasesInfoBinding.bind(fragment.requireView())
    }

    override fun setupView() = with(binding) {
        cross.setOnClickListener { dismiss() }
    }

}
