/*
 * Bundles names, images, the raw mushroom info and its relative objects into one
 * ObjectInfoContainer value. Edibility and growing season may be null.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.data.model.object_info.MushroomArticle
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo

data class MushroomObjectInfoContainer(
    val namesContainer: NamesContainer,
    val edibility: MushroomArticle.EdibilityType?,
    val growingSeason: String?,
    val imagesContainer: ImagesContainer,
    val objectInfo: MushroomObjectInfo,
    val relativeObjects: List<RelativeObject>,
) : ObjectInfoContainer
