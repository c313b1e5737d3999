/*
 * Confirmation dialog whose yes action goes through the open onYesClicked hook, so subclasses such
 * as DeleteAccountDialogFragment change only where the answer is sent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog

import g.b.c.d.a
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

open class LogOutDialogFragment : ConfirmationDialogFragment() {

    override fun setPositiveButton(builder: a) {
        builder.e(R.string.yes) { _, _ ->
            onYesClicked()
        }
    }

    /**
     * By default the parent fragment must implement LogOutConfirmationCallback; otherwise the cast
     * throws.
     */
    open fun onYesClicked() {
        (parentFragment as LogOutConfirmationCallback).onLogOutConfirmed()
    }

    interface LogOutConfirmationCallback {
        fun onLogOutConfirmed()
    }
}
