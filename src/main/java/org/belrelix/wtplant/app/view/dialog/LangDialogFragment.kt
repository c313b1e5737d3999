/*
 * Offers every LangUi entry as a list in a Material alert dialog. The chosen entry is sent back as
 * a Lang in the fragment result under FragmentResult.Key.Language, and then the dialog is
 * dismissed. The labels follow LangUi.entries order, so the clicked index maps back to the same
 * entry that produced the label.
 */
package org.belrelix.wtplant.app.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.settings.LangUi
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkWithData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The app languages to pick from; the picked one goes back under [FragmentResult.Key.Language].
 */
class LangDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = LangUi.entries.map { getString(it.textRes) }.toTypedArray()
        return MaterialAlertDialogBuilder(requireContext(), R.style.WTPlant_Material3_AlertDialog)
            .setTitle(R.string.settings_lang)
            .setItems(items, ::onLanguageClick)
            .create()
    }

    private fun onLanguageClick(dialog: DialogInterface?, which: Int) {
        // The chosen LangUi is converted by name, so each LangUi entry needs a Lang constant with
        // the same name, or valueOf throws IllegalArgumentException.
        setFragmentResultOkWithData(FragmentResult.Key.Language, Lang.valueOf(LangUi.entries[which].name))
        dialog?.dismiss()
    }
}
