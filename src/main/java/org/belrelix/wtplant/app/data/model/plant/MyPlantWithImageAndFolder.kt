package org.belrelix.wtplant.app.data.model.plant

import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.ImageSource

data class MyPlantWithImageAndFolder(
    val id: Long,
    val serverId: String?,
    val objectId: String?,
    val objectImageId: String?,
    val userImageId: String?,
    override val customName: String?,
    val trackingId: String?,
    val ref: String?,
    val localImageId: Long?,
    val localImagePath: String?,
    val localImageCropRegion: CropRegion?,
    val favoriteLocalId: String?,
    override val dynamicData: DynamicData?,
    val folder: PlantFolder?,
) : IMyPlantName {
    val mainImageSource: ImageSource?
        get() = when {
            !localImagePath.isNullOrEmpty() -> ImageSource.Local(localImagePath, localImageCropRegion)
            !userImageId.isNullOrEmpty() -> ImageSource.Remote(userImageId)
            !objectImageId.isNullOrEmpty() -> ImageSource.Remote(objectImageId)
            else -> null
        }
}
