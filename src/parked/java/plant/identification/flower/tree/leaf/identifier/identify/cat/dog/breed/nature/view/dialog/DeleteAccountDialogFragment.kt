/*
 * Same dialog as log-out, but yes goes to the parent's onAccountDeleteConfirmed, so the parent
 * must implement DeleteAccountCallback or the cast throws.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog

class DeleteAccountDialogFragment : LogOutDialogFragment() {

    override fun onYesClicked() {
        (parentFragment as DeleteAccountCallback).onAccountDeleteConfirmed()
    }

    interface DeleteAccountCallback {
        fun onAccountDeleteConfirmed()
    }
}
