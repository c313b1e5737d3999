/*
 * A saved plant joined with its images and folder, made Parcelable through @Parcelize. The display
 * name comes from IMyPlantName, and mainImageSource picks one image to show.
 */
package org.belrelix.wtplant.app.data.model.plant

import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.ImageSource
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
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
) : IMyPlantName, Parcelable {
    /**
     * Checks the local path, then the user image, then the object image, skipping null or empty
     * values. For example, an empty localImagePath with userImageId set yields
     * Remote(userImageId); all three missing gives null.
     */
    val mainImageSource: ImageSource?
        get() = when {
            !localImagePath.isNullOrEmpty() -> ImageSource.Local(localImagePath, localImageCropRegion)
            !userImageId.isNullOrEmpty() -> ImageSource.Remote(userImageId)
            !objectImageId.isNullOrEmpty() -> ImageSource.Remote(objectImageId)
            else -> null
        }

    companion object {
        /** The favorite lookup has not answered yet (null: the plant is not a favorite). */
        val UNDEFINED = MyPlantWithImageAndFolder(-1, null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
