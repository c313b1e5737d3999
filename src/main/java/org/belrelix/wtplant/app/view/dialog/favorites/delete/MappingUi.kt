/*
 * Turns a stored favorite into the delete dialog's texts. The title, message and buttons come from
 * fixed resource strings, and the display name is chosen from the favorite itself.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.delete

import org.belrelix.wtplant.app.view.dialog.favorites.delete.model.ScreenUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Uses customName first, then commonName, skipping null or empty values, so a favorite with
 * neither falls back to the generic plant string.
 */
private fun FavoriteWithLocalImage.nameTextUi(): TextUi = when {
    !customName.isNullOrEmpty() -> customName.toTextUi()
    !commonName.isNullOrEmpty() -> commonName.toTextUi()
    else -> R.string.reminder_your_plant.toTextUi()
}

fun FavoriteWithLocalImage.toModelUi() = ScreenUi(
    title = R.string.delete_plant_title.toTextUi(),
    text = R.string.delete_item_message.toTextUi(),
    plantName = nameTextUi(),
    btnOk = R.string.my_yard_item_delete.toTextUi(),
    btnCancel = R.string.my_yard_item_cancel.toTextUi(),
)
