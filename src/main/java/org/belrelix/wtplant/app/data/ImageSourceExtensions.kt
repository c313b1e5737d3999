package org.belrelix.wtplant.app.data

import org.belrelix.wtplant.app.data.datasources.model.MyPlantWithReminders
import org.belrelix.wtplant.app.data.model.ImageSource

/**
 * The plant's local photo, else the user's image, else the object's image, as the plant lists
 * choose it (MyPlantWithImageAndFolder.mainImageSource); null when it has none.
 */
fun MyPlantWithReminders.getMainImageSource(): ImageSource? = when {
    !localImagePath.isNullOrEmpty() -> ImageSource.Local(localImagePath, localImageCropRegion)
    !userImageId.isNullOrEmpty() -> ImageSource.Remote(userImageId)
    !objectImageId.isNullOrEmpty() -> ImageSource.Remote(objectImageId)
    else -> null
}
