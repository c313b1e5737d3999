/*
 * Gathers what a plant info screen shows in one value: the names, tags, images and the
 * PlantObjectInfo record, plus the inIdentifyResult flag.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.data.datasources.model.content.Tag
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo

data class PlantObjectInfoContainer(
    val namesContainer: NamesContainer,
    val tags: List<Tag>,
    val imagesContainer: ImagesContainer,
    val objectInfo: PlantObjectInfo,
    val inIdentifyResult: Boolean,
): ObjectInfoContainer
