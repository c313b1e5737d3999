/*
 * Bundles one popular plant's identifiers, names, filter tag, image and favorite flag with its
 * sections, kept as an ordered list of PlantInfoUi.
 */
package org.belrelix.wtplant.app.view.explore.popularplant

import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PopularPlantContentUi(
    val contentId: String,
    val ref: String,
    val plantId: String,
    val commonName: TextUi,
    val botanicalName: TextUi,
    val tag: FilterTypeUi,
    val image: ImageUi,
    val isInFavorite: Boolean,
    val content: List<PlantInfoUi>,
)
