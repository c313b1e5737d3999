/*
 * Image gallery row for plant, mushroom and stone profiles, but not for insect ones.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi

data class GalleryUi(
    val galleryImages: List<ImageUi>
) : 
    PlantProfileUi,
    MushroomProfileUi, 
    StoneProfileUi
