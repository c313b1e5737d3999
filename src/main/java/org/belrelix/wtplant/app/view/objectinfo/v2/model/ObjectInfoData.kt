/*
 * Bundles a PlantObjectInfoV2 with its optional title image, gallery images, favorite state and
 * Names; HowToCareViewModel reads it from the shared state.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.model

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2

class ObjectInfoData(
    val objectInfo: PlantObjectInfoV2,
    val titleImage: ImageSource?,
    val galleryImages: List<ImageSource>,
    val favoriteState: FavoriteState,
    val names: Names
) {
    class Names(val title: String, val botanicalName: String, val commonNames: List<String>)
}
