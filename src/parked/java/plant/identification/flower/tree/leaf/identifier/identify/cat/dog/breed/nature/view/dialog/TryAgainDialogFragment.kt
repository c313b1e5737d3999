/*
 * Error dialog that adds a try-again action calling the parent fragment's onTryAgainClicked; the
 * parent must implement TryAgainCallback or the cast throws.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog

import g.b.c.d.a
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class TryAgainDialogFragment : ErrorDialogFragment() {

    override fun setNegativeButton(builder: a) {
        builder.d(R.string.try_again) { _, _ ->
            (parentFragment as TryAgainCallback).onTryAgainClicked()
        }
    }

    interface TryAgainCallback {
        fun onTryAgainClicked()
    }
}
