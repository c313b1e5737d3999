/*
 * Offers each MeasureUnits entry in a Material alert dialog. The choice is sent back as a
 * UnitSystem under FragmentResult.Key.MeasurementUnit, and then the dialog is dismissed. Item
 * positions follow MeasureUnits.entries order, so the click index selects the same entry that
 * produced the label.
 */
package org.belrelix.wtplant.app.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.settings.MeasureUnits
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkWithData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The measurement systems to pick from; the picked one goes back under
 * [FragmentResult.Key.MeasurementUnit].
 */
class MeasurementUnitDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = MeasureUnits.entries.map { getString(it.textRes) }.toTypedArray()
        return MaterialAlertDialogBuilder(requireContext(), R.style.WTPlant_Material3_AlertDialog)
            .setTitle(R.string.settings_measurement_units)
            .setItems(items, ::onUnitClick)
            .create()
    }

    private fun onUnitClick(dialog: DialogInterface?, which: Int) {
        // The choice is converted by name: every MeasureUnits constant needs a UnitSystem constant
        // with the same name, or valueOf throws IllegalArgumentException.
        setFragmentResultOkWithData(FragmentResult.Key.MeasurementUnit, UnitSystem.valueOf(MeasureUnits.entries[which].name))
        dialog?.dismiss()
    }
}
