/*
 * Holds the four pieces of text for a dialog (title, plant name, confirm and cancel labels); the
 * default fills each with the same empty-string resource until real text replaces it.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.edit.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data class ScreenUi(
    val title: TextUi?,
    val plantName: TextUi?,
    val btnOk: TextUi?,
    val btnCancel: TextUi?,
) {
    companion object {
        /**
         * All four fields come out non-null here, even though the type allows null.
         */
        fun defaultScreenUi() = ScreenUi(
            title = R.string.empty_string.toTextUi(),
            plantName = R.string.empty_string.toTextUi(),
            btnOk = R.string.empty_string.toTextUi(),
            btnCancel = R.string.empty_string.toTextUi(),
        )
    }
}
