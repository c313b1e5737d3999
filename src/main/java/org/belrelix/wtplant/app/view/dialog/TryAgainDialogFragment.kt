/*
 * Replaces the error dialog's negative button with a try-again button. That button notifies the
 * parent fragment, which must implement TryAgainCallback or the cast throws on click.
 */
package org.belrelix.wtplant.app.view.dialog

import androidx.appcompat.app.AlertDialog

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class TryAgainDialogFragment : ErrorDialogFragment() {

    interface TryAgainCallback {
        fun onTryAgainClicked()
    }

    override fun setNegativeButton(builder: AlertDialog.Builder) {
        builder.setNegativeButton(R.string.try_again) { _, _ ->
            (parentFragment as TryAgainCallback).onTryAgainClicked()
        }
    }
}
