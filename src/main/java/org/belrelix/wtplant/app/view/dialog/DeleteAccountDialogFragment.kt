/*
 * Keeps the log-out dialog's yes/cancel prompt but sends the yes click to the parent's
 * account-deletion callback.
 */
package org.belrelix.wtplant.app.view.dialog

class DeleteAccountDialogFragment : LogOutDialogFragment() {

    interface DeleteAccountCallback {
        fun onAccountDeleteConfirmed()
    }

    override fun onYesClicked() {
        (parentFragment as DeleteAccountCallback).onAccountDeleteConfirmed()
    }
}
