/*
 * Shows a list dialog of avatar actions and reports the tapped one to the parent fragment. Rows
 * are built in AvatarAction's constant order, so a tapped position maps straight back to its enum
 * constant. The parent fragment must implement AvatarActionListener, or the cast in the tap
 * handler throws.
 */
package org.belrelix.wtplant.app.view.settings.account.profile

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import androidx.fragment.app.DialogFragment

class AvatarActionDialogFragment : DialogFragment() {

    interface AvatarActionListener {
        fun onAvatarActionArrived(action: AvatarAction)
    }

    /**
     * Constant order sets the row order in the dialog, and each constant's string resource gives
     * its row label.
     */
    enum class AvatarAction(@StringRes val titleResId: Int) {
        TAKE(R.string.avatar_action_take),
        CHOOSE(R.string.avatar_action_choose),
        DELETE(R.string.avatar_action_delete)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val typedActions = AvatarAction.values()
        val actionsAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.select_dialog_item).apply {
            addAll(typedActions.map { getString(it.titleResId) })
        }

        // A tap notifies the listener and then dismisses, while Cancel only closes the dialog and
        // sends no callback.
        return AlertDialog.Builder(requireContext())
            .setAdapter(actionsAdapter) { _, which ->
                val action = typedActions[which]
                (parentFragment as AvatarActionListener).onAvatarActionArrived(action)
                dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
