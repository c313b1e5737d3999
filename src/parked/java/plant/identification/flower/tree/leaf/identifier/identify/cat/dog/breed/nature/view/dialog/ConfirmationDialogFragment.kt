/*
 * Confirmation dialog built on ErrorDialogFragment: the title is a string resource formatted with
 * the text stored under TITLE_KEY, and the builder gets a remove action and a cancel label.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog

import g.b.c.d.a
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

open class ConfirmationDialogFragment : ErrorDialogFragment() {

    companion object {
        val TITLE_KEY = "part of title"
    }

    override fun setTitle(builder: a, titleResId: Int) {
        // Falls back to an empty string when TITLE_KEY is absent.
        builder.g(getString(titleResId, arguments?.getString(TITLE_KEY, "")))
    }

    override fun setPositiveButton(builder: a) {
        // The parent fragment must implement ConfirmationCallback, or the cast throws when remove
        // is chosen.
        builder.e(R.string.remove) { _, _ ->
            (parentFragment as ConfirmationCallback).onItemRemoveConfirmed()
        }
    }

    override fun setNegativeButton(builder: a) {
        builder.d(R.string.cancel, null)
    }

    interface ConfirmationCallback {
        fun onItemRemoveConfirmed()
    }
}
