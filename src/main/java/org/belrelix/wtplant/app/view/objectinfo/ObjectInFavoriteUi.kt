/*
 * Models whether an object is saved, and in which list. Each state fixes the visibility of a
 * label, a more button and a panel.
 */
package org.belrelix.wtplant.app.view.objectinfo

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class ObjectInFavoriteUi(
    val labelIsVisible: Boolean,
    val btnMoreIsVisible: Boolean,
    val panelIsVisible: Boolean,
) {
    data object Undefined : ObjectInFavoriteUi(
        labelIsVisible = false,
        btnMoreIsVisible = false,
        panelIsVisible = false
    )

    /**
     * No shows only the panel, hiding the label and the more button.
     */
    data object No : ObjectInFavoriteUi(
        labelIsVisible = false,
        btnMoreIsVisible = false,
        panelIsVisible = true
    )

    /**
     * Every Yes state shows the label and the more button and hides the panel. The subclasses
     * differ only in the label text.
     */
    sealed class Yes(val labelTextUi: TextUi) : ObjectInFavoriteUi(
        labelIsVisible = true,
        btnMoreIsVisible = true,
        panelIsVisible = false
    ) {
        data object InMyPlants : Yes(toTextUi(R.string.object_info_common_label_in_my_plants))
        data object Indoor : Yes(toTextUi(R.string.object_info_common_label_in_indoors))
        data object Outdoor : Yes(toTextUi(R.string.object_info_common_label_in_outdoors))
    }
}
