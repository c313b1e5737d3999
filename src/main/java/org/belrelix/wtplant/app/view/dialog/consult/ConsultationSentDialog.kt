package org.belrelix.wtplant.app.view.dialog.consult

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOk
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Tells that the consultation is on its way; OK reports ConsultationSent to the last step, which
 * closes the consultation flow.
 */
class ConsultationSentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only the button closes it, so the last step always gets the result.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.consult_sent_title)
            .setMessage(R.string.consult_sent_message)
            .setPositiveButton(R.string.consult_sent_button) { _, _ ->
                setFragmentResultOk(FragmentResult.Key.ConsultationSent)
            }
            .create()
    }
}
