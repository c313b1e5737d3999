/*
 * Assembles the data for a mushroom profile: names split from dynamic data and genus, images split
 * from the object info plus optional title and user images, article fields, and related mushrooms
 * loaded through the repository. buildObjectInfoContainer calls getRelativeObjects and packs every
 * piece into one MushroomObjectInfoContainer.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom

import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.objectinfo.item.ScrollStateViewModel
import org.belrelix.wtplant.app.view.objectinfo.model.ImagesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.NamesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObject
import org.belrelix.wtplant.app.view.util.ImageUi

abstract class BaseMushroomInfoViewModel(
    val objectRepository: IObjectRepository
) : ScrollStateViewModel() {

    suspend fun buildObjectInfoContainer(
        objectInfo: MushroomObjectInfo,
        titleImage: ImageUi = ImageUi.NoImage,
        userImage: ImageUi = ImageUi.NoImage,
    ): MushroomObjectInfoContainer {
        // Only MushroomObjectInfoV2 carries an article. For any other subtype articleData is null,
        // so edibility, growing season and relative ids all come out null.
        val articleData = (objectInfo as? MushroomObjectInfoV2)?.article
        val names = NamesContainer.splitMushroomNames(
            dynamicData = objectInfo.dynamicData,
            genus = objectInfo.genus
        )
        val edibilityType = articleData?.edibility
        val growingSeason = articleData?.growingSeason
        val imagesContainer = ImagesContainer.splitImages(
            objectInfo = objectInfo,
            titleImage = titleImage,
            userImage = userImage
        )

        val relativeObjectIds = articleData?.relativeIds?.map { it.objectId }
        val relativeObjects = getRelativeObjects(relativeObjectIds)

        return MushroomObjectInfoContainer(
            namesContainer = names,
            growingSeason = growingSeason,
            edibility = edibilityType,
            imagesContainer = imagesContainer,
            objectInfo = objectInfo,
            relativeObjects = relativeObjects
        )
    }

    suspend fun getRelativeObjects(relativeObjectIds: List<String>?): List<RelativeObject> {
        // A null or empty id list returns an empty list without querying the repository.
        if (relativeObjectIds.isNullOrEmpty()) return emptyList()

        // The mapping runs only on a successful lookup. On failure getOrNull yields null and the
        // elvis falls back to an empty list, so a lookup error empties the related section instead
        // of throwing.
        return objectRepository.getDynamicData(
            serverObjectIds = relativeObjectIds,
            type = ObjectType.MUSHROOM
        )
            .map { dynamicDataList ->
                dynamicDataList.map {
                    // Each related entry is tagged MUSHROOM, matching the type passed to the
                    // query.
                    RelativeObject(
                        objectId = it.serverObjectId,
                        name = it.dynamicNameWithBotanical,
                        image = it.serverImageId,
                        type = ObjectType.MUSHROOM
                    )
                }
            }
            .getOrNull()
            ?: emptyList()
    }
}
