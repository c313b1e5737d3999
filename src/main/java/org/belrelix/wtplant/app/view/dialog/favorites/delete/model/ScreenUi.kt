/*
 * Holds the five texts the delete dialog shows, plus a placeholder instance used before real data
 * arrives.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.delete.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data class ScreenUi(
    val title: TextUi,
    val text: TextUi,
    val plantName: TextUi,
    val btnOk: TextUi,
    val btnCancel: TextUi,
) {
    companion object {
        /**
         * Fills all five fields with the same R.string.empty_string resource, and the view model
         * replaces this as soon as its favorite flow emits.
         */
        fun defaultScreenUi() = ScreenUi(
            R.string.empty_string.toTextUi(),
            R.string.empty_string.toTextUi(),
            R.string.empty_string.toTextUi(),
            R.string.empty_string.toTextUi(),
            R.string.empty_string.toTextUi(),
        )
    }
}
