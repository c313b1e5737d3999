/*
 * Holds shared logic for insect profile ViewModels: it turns a loaded insect record into the
 * container the profile screen displays, and routes taps on explore content to their destinations.
 * buildObjectInfoContainer derives names and images from the record, then suspends on
 * getRelativeObjects, which looks up all related objects through the repository in parallel. Only
 * V2 records carry an article, so only they can yield related objects. Navigation uses navigateTo
 * from BaseViewModel.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import org.belrelix.wtplant.app.data.model.object_info.InsectArticle
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfoV2
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.model.BotanicalTeamUi
import org.belrelix.wtplant.app.view.explore.model.DailyInsightUi
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.GuideUi
import org.belrelix.wtplant.app.view.explore.model.InfographicUi
import org.belrelix.wtplant.app.view.explore.model.PopularPlantUi
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.model.VideoUi
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.objectinfo.item.ScrollStateViewModel
import org.belrelix.wtplant.app.view.objectinfo.model.ImagesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.InsectObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.NamesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObject
import org.belrelix.wtplant.app.view.util.ImageUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * objectRepository is the source getRelativeObjects uses for its related-object lookups.
 */
abstract class BaseInsectInfoViewModel(
    val objectRepository: IObjectRepository,
) : ScrollStateViewModel() {

    /**
     * Suspends until every related object is resolved, so it must run in a coroutine, and its
     * duration is set by the slowest lookup. Both images default to NoImage when the caller has
     * none.
     */
    suspend fun buildObjectInfoContainer(
        objectInfo: InsectObjectInfo,
        titleImage: ImageUi = ImageUi.NoImage,
        userImage: ImageUi = ImageUi.NoImage
    ): InsectObjectInfoContainer {
        // This is a safe cast: a plain InsectObjectInfo gives a null article, so
        // getRelativeObjects returns an empty list without any repository call.
        val articleV2 = objectInfo as? InsectObjectInfoV2
        val article = articleV2?.article
        // Names are split from the dynamic data together with the genus, while the images combine
        // the record's own images with the title and user images passed in.
        val namesContainer = NamesContainer.splitInsectNames(objectInfo.dynamicData, objectInfo.genus)
        val imagesContainer = ImagesContainer.splitImages(objectInfo, titleImage, userImage)
        return InsectObjectInfoContainer(
            namesContainer = namesContainer,
            imagesContainer = imagesContainer,
            objectInfo = objectInfo,
            relativeObjects = getRelativeObjects(article?.resistantPlants?.relativeObjects),
        )
    }

    /**
     * Returns related objects in the same order as the input and skips any whose lookup fails.
     * Null or empty input returns an empty list at once.
     */
    suspend fun getRelativeObjects(
        relativeObjects: List<InsectArticle.ResistantRelativeObject>?
    ): List<RelativeObject> {
        return if (relativeObjects.isNullOrEmpty()) {
            emptyList()
        } else {
            relativeObjects
                .map { relativeObject ->
                    viewModelScope.async {
                        // A failed result becomes null and adds no entry. For example, three
                        // inputs where the second fails give two RelativeObjects, the first and
                        // the third. The type is copied from the input entry, while the id, name
                        // and image come from the fetched dynamic data.
                        objectRepository.getDynamicData(
                            serverObjectId = relativeObject.id,
                            type = relativeObject.type
                        ).getOrNull()?.let { dynamicData ->
                            RelativeObject(
                                objectId = dynamicData.serverObjectId,
                                name = dynamicData.dynamicNameWithBotanical,
                                image = dynamicData.serverImageId,
                                type = relativeObject.type,
                            )
                        }
                    }
                }
                .awaitAll()
                .filterNotNull()
        }
    }

    /**
     * Maps each explore item type to its global navigation action and builds that destination's
     * arguments from the item's contentId.
     */
    fun navigateToExploreContent(item: ExploreContentItemUi) {
        when (item) {
            is DailyInsightUi -> {
                navigateTo(
                    actionId = R.id.action_global_to_dailyInsightFragment,
                    args = DailyInsightFragment.buildArgs(item.contentId),
                )
            }
            is UsefulTipUi -> {
                navigateTo(
                    actionId = R.id.action_global_to_usefulTipFragment,
                    args = UsefulTipFragment.buildArgs(item.contentId),
                )
            }
            is PopularPlantUi -> {
                navigateTo(
                    actionId = R.id.action_global_to_popularPlantFragment,
                    args = PopularPlantFragment.buildArgs(item.contentId),
                )
            }
            is InfographicUi -> {
                navigateTo(
                    actionId = R.id.action_global_to_infographicFragment,
                    args = InfographicFragment.buildArgs(item.contentId),
                )
            }
            is VideoUi -> {
                navigateTo(
                    actionId = R.id.action_global_to_videoActivity,
                    args = VideoActivity.buildArgs(item.contentId),
                )
            }
            is GuideUi -> {
                // Guides are the one case keyed by objectGuideType instead of contentId.
                navigateTo(
                    actionId = R.id.action_global_to_objectInfoV21GuideFragment,
                    args = ObjectInfoV21GuideFragment.buildArgs(item.objectGuideType),
                )
            }
            is BotanicalTeamUi -> {
                navigateTo(
                    actionId = R.id.action_global_to_botanicalTeamFragment,
                    args = BotanicalTeamFragment.buildArgs(item.contentId),
                )
            }
        }
    }
}
