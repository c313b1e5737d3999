/*
 * Abstract view-model base that builds the stone profile container. buildObjectInfoContainer
 * splits names and images through the container helpers. For V2 infos that have an article, it
 * then loads the similar stones through the repository and maps them to RelativeObject entries. It
 * extends ScrollStateViewModel, and subclasses must call this suspend builder from a coroutine.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.stone

import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfoV2
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.objectinfo.item.ScrollStateViewModel
import org.belrelix.wtplant.app.view.objectinfo.model.ImagesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.NamesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObject
import org.belrelix.wtplant.app.view.objectinfo.model.StoneObjectInfoContainer
import org.belrelix.wtplant.app.view.util.ImageUi

abstract class BaseStoneInfoViewModel(
    val objectRepository: IObjectRepository
) : ScrollStateViewModel() {
    private suspend fun getRelativeObjects(
        relativeObjectIds: List<String>?
    ): List<RelativeObject> {
        // A null or empty id list skips the repository call and yields no relative objects.
        return if (relativeObjectIds.isNullOrEmpty()) {
            emptyList()
        } else {
            // getOrDefault swallows a failed lookup, so errors show up as an empty list instead of
            // an exception, and each returned entry is tagged STONE.
            objectRepository
                .getDynamicData(relativeObjectIds, ObjectType.STONE)
                .getOrDefault(emptyList())
                .map { data ->
                    RelativeObject(
                        objectId = data.serverObjectId,
                        name = data.dynamicNameWithBotanical,
                        image = data.serverImageId,
                        type = ObjectType.STONE
                    )
                }
        }
    }

    suspend fun buildObjectInfoContainer(
        objectInfo: StoneObjectInfo,
        titleImage: ImageUi = ImageUi.NoImage,
        userImage: ImageUi = ImageUi.NoImage
    ): StoneObjectInfoContainer {
        // Only StoneObjectInfoV2 carries an article, so any other StoneObjectInfo gives null here
        // and leaves relativeObjects empty.
        val article = (objectInfo as? StoneObjectInfoV2)?.article
        val names = NamesContainer.splitStoneNames(objectInfo.dynamicData, objectInfo.genus)
        val images = ImagesContainer.splitImages(objectInfo, titleImage, userImage)
        // The safe-call chain passes null when the article or similarStones is missing, so no
        // repository request is made.
        val relativeObjects = getRelativeObjects(article?.similarStones?.map { it.objectId })
        return StoneObjectInfoContainer(
            names,
            images,
            objectInfo,
            relativeObjects
        )
    }
}
