/*
 * Turns the error dialog into a removal confirmation. The title resource is formatted with a text
 * taken from the arguments, the positive Remove button reports to the parent fragment, and the
 * negative Cancel button only closes.
 */
package org.belrelix.wtplant.app.view.dialog

import androidx.appcompat.app.AlertDialog

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

open class ConfirmationDialogFragment : ErrorDialogFragment() {

    interface ConfirmationCallback {
        fun onItemRemoveConfirmed()
    }

    companion object {
        val TITLE_KEY = "part of title"
    }

    override fun setTitle(builder: AlertDialog.Builder, titleRes: Int) {
        // When the arguments lack TITLE_KEY, an empty string fills the title's placeholder.
        builder.setTitle(getString(titleRes, arguments?.getString(TITLE_KEY, "")))
    }

    override fun setPositiveButton(builder: AlertDialog.Builder) {
        // The parent fragment must implement ConfirmationCallback, or the cast throws when the
        // button is pressed.
        builder.setPositiveButton(R.string.remove) { _, _ ->
            (parentFragment as ConfirmationCallback).onItemRemoveConfirmed()
        }
    }

    override fun setNegativeButton(builder: AlertDialog.Builder) {
        builder.setNegativeButton(R.string.cancel, null)
    }
}
