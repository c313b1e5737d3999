/*
 * Turns the removal confirmation into a yes/cancel prompt. The yes click goes through
 * onYesClicked, which subclasses override to reach a different parent callback.
 */
package org.belrelix.wtplant.app.view.dialog

import androidx.appcompat.app.AlertDialog

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

open class LogOutDialogFragment : ConfirmationDialogFragment() {

    interface LogOutConfirmationCallback {
        fun onLogOutConfirmed()
    }

    override fun setPositiveButton(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.yes) { _, _ ->
            onYesClicked()
        }
    }

    /**
     * By default the parent fragment must implement LogOutConfirmationCallback, or the cast
     * throws.
     */
    open fun onYesClicked() {
        (parentFragment as LogOutConfirmationCallback).onLogOutConfirmed()
    }

}
