/*
 * Bundles prepared names and images with the source InsectObjectInfo and related objects as one
 * ObjectInfoContainer.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo

data class InsectObjectInfoContainer(
    val namesContainer: NamesContainer,
    val imagesContainer: ImagesContainer,
    val objectInfo: InsectObjectInfo,
    val relativeObjects: List<RelativeObject>
) : ObjectInfoContainer
