/*
 * Describes three option rows, each pairing an icon with a label: edit name, change photo and
 * delete. The companion builds the standard set from drawable and string resources.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data class ScreenUi(
    val optionEditName: OptionItem?,
    val optionChangePhoto: OptionItem?,
    val optionDelete: OptionItem?,
) {
    /**
     * One option row; both parts are nullable, so a row may carry only an icon or only text.
     */
    data class OptionItem(
        val image: ImageUi?,
        val text: TextUi?,
    )

    companion object {
        /**
         * Fills every option with a resource-backed icon and label, so none of the nullable slots
         * is null in this default.
         */
        fun defaultScreenUi() = ScreenUi(
            optionEditName = OptionItem(
                ImageUi.ImageId(R.drawable.ic_favorite_item_edit_name),
                R.string.my_yard_item_edit_name.toTextUi()
            ),
            optionChangePhoto = OptionItem(
                ImageUi.ImageId(R.drawable.ic_favorite_item_change_photo),
                R.string.my_yard_item_change_photo.toTextUi()
            ),
            optionDelete = OptionItem(
                ImageUi.ImageId(R.drawable.ic_favorite_item_delete),
                R.string.my_yard_item_delete.toTextUi()
            ),
        )
    }
}
