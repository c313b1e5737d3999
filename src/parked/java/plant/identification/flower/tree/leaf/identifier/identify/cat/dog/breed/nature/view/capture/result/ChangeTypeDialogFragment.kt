/*
 * Shows an alert-dialog list of filter types, leaving out ALL and optionally one type given by
 * ordinal under EXCLUDE_KEY, and reports the tapped type to the parent fragment. The labels are
 * mapped from types in the same order, so the tapped position indexes straight back into types.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.result

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ChangeTypeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If arguments exist but lack this key, getInt returns 0, so the type with ordinal 0 is
        // dropped; only null arguments keep every non-ALL type.
        val argIndexOfType: Int? = arguments?.getInt(EXCLUDE_KEY)
        val types: List<FilterType> = FilterType.values().filter {
            it != FilterType.ALL && (argIndexOfType == null || it.ordinal != argIndexOfType)
        }
        val typesText = types.map {
            getString(
                when (it) {
                    FilterType.PLANTS -> R.string.plant
                    FilterType.CATS -> R.string.cat
                    else -> R.string.dog
                }
            )
        }
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.select_dialog_item).apply {
            addAll(typesText)
        }
        // The parent fragment must implement OnItemTypeChangeListener, or the cast in the click
        // handler fails.
        return AlertDialog.Builder(requireContext())
            .setAdapter(adapter) { _, which -> parentFragment.let {(it as OnItemTypeChangeListener).onItemTypeChanged(types[which]) } }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    interface OnItemTypeChangeListener {
        fun onItemTypeChanged(type: FilterType)
    }

    companion object {
        const val EXCLUDE_KEY: String = "index of type"
    }
}
