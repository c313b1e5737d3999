/*
 * Bundles stone object info with its names, images and related objects as an ObjectInfoContainer.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo

data class StoneObjectInfoContainer(
    val namesContainer: NamesContainer,
    val imagesContainer: ImagesContainer,
    val objectInfo: StoneObjectInfo,
    val relativeObjects: List<RelativeObject>
) : ObjectInfoContainer
