/*
 * Maps a stored favorite to the rename dialog's ScreenUi. The title and button labels are fixed
 * string resources; only the prefilled name depends on the favorite.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.edit

import org.belrelix.wtplant.app.view.dialog.favorites.edit.model.ScreenUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Picks customName first, then commonName, then a fallback resource. Null and empty both count as
 * absent, so customName "" with commonName "Rose" yields "Rose".
 */
private fun FavoriteWithLocalImage.nameTextUi(): TextUi = when {
    !customName.isNullOrEmpty() -> customName.toTextUi()
    !commonName.isNullOrEmpty() -> commonName.toTextUi()
    else -> R.string.reminder_your_plant.toTextUi()
}

internal fun FavoriteWithLocalImage.toModelUi() = ScreenUi(
    title = R.string.enter_new_name.toTextUi(),
    plantName = nameTextUi(),
    btnOk = R.string.edit_name_save_button.toTextUi(),
    btnCancel = R.string.my_yard_item_cancel.toTextUi()
)
