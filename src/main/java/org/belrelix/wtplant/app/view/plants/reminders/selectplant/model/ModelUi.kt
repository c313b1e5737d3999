/*
 * Turns a stored plant with its image and folder data into the row model for the reminder plant
 * picker, choosing one image source by priority.
 */
package org.belrelix.wtplant.app.view.plants.reminders.selectplant.model

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

/**
 * Uses the first non-empty source in this order: the local path with its crop region, then the
 * user image id, then the object image id. For example, an empty local path with a set user id
 * gives a remote user image, and all empty or null gives NoImage.
 */
private fun MyPlantWithImageAndFolder.getImageUi(): ImageUi {
    return when {
        !localImagePath.isNullOrEmpty() -> ImageUi.ImageComplex(
            imageSource = ImageSource.Local(localImagePath, localImageCropRegion)
        )

        !userImageId.isNullOrEmpty() -> ImageUi.ImageComplex(
            imageSource = ImageSource.Remote(userImageId)
        )

        !objectImageId.isNullOrEmpty() -> ImageUi.ImageComplex(
            imageSource = ImageSource.Remote(objectImageId)
        )

        else -> ImageUi.NoImage
    }
}

/**
 * The caller supplies isSelected; nothing here derives it.
 */
fun MyPlantWithImageAndFolder.toSelectPlantModelUi(
    isSelected: Boolean
): PlantModelUi {
    return PlantModelUi(
        id = id,
        name = plantName.toTextUi(),
        image = getImageUi(),
        isSelected = isSelected,
        favoriteLocalId = favoriteLocalId
    )
}
