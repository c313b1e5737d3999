/*
 * Turns the insect object-info state from the data-state provider into the lists the insect
 * profile screen draws. Each successful container is combined with the premium flag to rebuild
 * three lists: header, profile sections and resistant plants. A separate flow loads explore items
 * for the article's explore ids. Click handlers send gallery and wiki actions on to the actions
 * object. They also record which sections are expanded and which life stage is selected, in the
 * saved state, so that later rebuilds and a recreated view model show the same choices.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ISubscriptionBannerAnimationRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.explore.model.ExploreMoreItemUi
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.objectinfo.item.insect.IInsectDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.insect.IInsectProfileActions
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.InsectImpactUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectResistantObjectsUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectSubscriptionBannerUi
import org.belrelix.wtplant.app.view.objectinfo.model.NamesUi
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.ProfileHeaderUi
import org.belrelix.wtplant.app.view.objectinfo.profile.buildDescriptionV1
import org.belrelix.wtplant.app.view.objectinfo.profile.buildProfileHeaderItem
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class InsectProfileViewModel(
    private val savedState: SavedStateHandle,
    private val insectDataStateProvider: IInsectDataStateProvider,
    private val insectProfileActions: IInsectProfileActions,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val contentRepository: IContentRepository,
    premiumStateRepository: IPremiumStateRepository,
    subscriptionBannerAnimationRepository: ISubscriptionBannerAnimationRepository
) : BaseViewModel() {

    /**
     * Read once, at construction. After onSubscriptionAnimationShowed it stays false, so only
     * banners built later stop animating.
     */
    private var runSubscriptionBannerAnimation: Boolean =
        subscriptionBannerAnimationRepository.needShowBannerAnimation()

    /**
     * Filled by the first getUnitSystem call and reused for the rest of this view model's life.
     */
    private var unitSystem: UnitSystem? = null

    /**
     * Restored from saved state, or a new empty map. saveExpandedState writes this same map back
     * after each change.
     */
    private val expandedStates: MutableMap<String, Boolean> =
        savedState[KEY_EXPANDED_STATES] ?: hashMapOf()

    /**
     * Only Success states get through. Loading or error emissions are dropped, so both derived
     * flows keep their last built content.
     */
    private val objectInfoContainerFlow = insectDataStateProvider.objectInfoState
        .filterIsInstance<ObjectInfoState.Success<InsectObjectInfoContainer>>()

    /**
     * Rebuilt in full whenever a new container or premium value arrives. Eager start with an empty
     * container gives collectors a value before any data exists.
     */
    val insectProfileState = combine(
        objectInfoContainerFlow,
        premiumStateRepository.isPremiumFlow()
    ) { infoContainer, isPremium ->
        InsectProfileContainerUi(
            headerItems = buildInsectHeaderItem(infoContainer.container),
            profileItems = buildInsectProfileItems(infoContainer.container, isPremium),
            resistantPlantItems = buildInsectsResistantRelativeObjectItems(infoContainer.container)
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        InsectProfileContainerUi()
    )

    /**
     * flatMapLatest cancels the previous repository subscription when a new container arrives.
     * Only a V2 article with explore content yields ids; anything else leaves ids null.
     */
    val exploreItemsFlow = objectInfoContainerFlow.flatMapLatest { container ->
        val ids = (container.container.objectInfo as? InsectObjectInfoV2)
            ?.article
            ?.explore
            ?.content
            ?.map { it.id }

        if (!ids.isNullOrEmpty()) {
            // Items whose toModelUi returns null or no explore-more item are dropped, so the result can be shorter than
            // ids.
            contentRepository.exploreMoreUpdatesByIds(ids)
                .map { exploreMore -> exploreMore.mapNotNull { it.toModelUi() as? ExploreMoreItemUi } }
        } else {
            // An empty list is emitted, not nothing, so collectors and the one-item replay cache
            // always get a value for each container.
            flowOf(emptyList<ExploreMoreItemUi>())
        }
    }.shareIn(
        viewModelScope,
        SharingStarted.Eagerly,
        replay = 1
    )

    /**
     * The gallery gets only complex images, so the position is remapped to count only the complex
     * images before it. For [simple, complex, complex] and position 2, take(2) holds one complex
     * image, so the gallery opens at index 1 of a two-image list.
     */
    fun onLifeStagesImageClicked(position: Int, images: List<ImageUi>) {
        val imageSources = images.mapNotNull { (it as? ImageUi.ImageComplex)?.imageSource }
        // When no image is complex, no gallery opens.
        if (imageSources.isEmpty()) return
        insectProfileActions.onGalleryImageClicked(
            selectedPosition = images.take(position).count { it is ImageUi.ImageComplex },
            images = imageSources
        )
    }

    fun onInsectDistributionImageClicked(image: ImageUi) {
        // Images that are not complex are ignored.
        val imageSource = (image as? ImageUi.ImageComplex)?.imageSource ?: return
        insectProfileActions.onGalleryImageClicked(imageSource)
    }

    /**
     * Only stored. The flag shows up the next time the profile list is built.
     */
    fun onInsectDescriptionClicked(expanded: Boolean) {
        saveExpandedState(KEY_DESCRIPTION_EXPANDED, expanded)
    }

    fun onInsectHabitatClicked(expanded: Boolean) {
        saveExpandedState(KEY_HABITAT_EXPANDED, expanded)
    }

    fun onInsectControlClicked(expanded: Boolean) {
        saveExpandedState(KEY_CONTROL_EXPANDED, expanded)
    }

    fun onInsectPreventionClicked(expanded: Boolean) {
        saveExpandedState(KEY_PREVENTION_EXPANDED, expanded)
    }

    /**
     * Banners already built keep the flag they were created with.
     */
    fun onSubscriptionAnimationShowed() {
        runSubscriptionBannerAnimation = false
    }

    fun onWikiBtnClicked(url: String) {
        insectProfileActions.onWikiBtnClicked(url)
    }

    /**
     * The index is written to saved state, read again at each rebuild, and also set on the shown
     * item. The current list and later ones then agree without a rebuild.
     */
    fun onLifeStagesPositionChanged(item: InsectProfileUi.LifeStagesUi, position: Int) {
        savedState[KEY_LIFE_STAGE_INDEX] = position
        item.selectedStagePosition = position
    }

    fun onHeaderImageClicked(image: ImageUi.ImageComplex) {
        insectProfileActions.onGalleryImageClicked(image.imageSource)
    }

    /**
     * Returns null when the entry has no tags, so an impact is hidden even if it has a
     * description.
     */
    private fun buildImpactUi(nameRes: Int, impactEntry: InsectArticle.ImpactEntry): InsectImpactUi? {
        return impactEntry.takeIf { it.tags.isNotEmpty() }?.let {
            InsectImpactUi(
                name = nameRes.toTextUi(),
                description = it.description.toTextUi(),
                tags = it.tags.map { tag -> tag.toModelUi() }
            )
        }
    }

    /**
     * V1 info has no collection, so the subtitle falls back to NoText.
     */
    private fun buildInsectHeaderItem(infoContainer: InsectObjectInfoContainer): List<ProfileHeaderUi> {
        return infoContainer.imagesContainer.run {
            buildProfileHeaderItem(
                titleImage,
                userImage,
                infoContainer.namesContainer.title.toTextUi(),
                (infoContainer.objectInfo as? InsectObjectInfoV2)?.article?.collection?.toModelUi() ?: TextUi.NoText
            )
        }
    }

    private suspend fun buildInsectProfileItems(
        infoContainer: InsectObjectInfoContainer,
        isPremium: Boolean
    ): List<InsectProfileUi> {
        // The when has no else branch, so the type of objectInfo allows only these two cases.
        return when (val objectInfo = infoContainer.objectInfo) {
            is ObjectInfoV1 -> buildInsectProfileV1(objectInfo, isPremium)
            is InsectObjectInfoV2 -> buildInsectProfileV2(infoContainer, isPremium)
        }
    }

    private fun buildInsectProfileV1(
        objectInfo: ObjectInfoV1,
        isPremium: Boolean
    ): List<InsectProfileUi> = buildList {
        // Free users see the banner above the description sections.
        if (!isPremium) add(
            InsectSubscriptionBannerUi(
                runMailAnimation = runSubscriptionBannerAnimation
            )
        )
        addAll(buildDescriptionV1(objectInfo))
    }

    /**
     * Items are added in display order: names, impacts, banner, life stages, distribution,
     * seasons, habitat, description, control, prevention, then the header for the explore section.
     */
    private suspend fun buildInsectProfileV2(
        infoContainer: InsectObjectInfoContainer,
        isPremium: Boolean
    ): List<InsectProfileUi> {
        // This cast holds because the function is only called from the InsectObjectInfoV2 branch.
        val objectInfo = infoContainer.objectInfo as InsectObjectInfoV2

        return buildList {
            NamesUi(
                botanicalName = infoContainer.namesContainer.botanicalName.toTextUi(),
                commonNames = infoContainer.namesContainer.commonNames.toTextUi(),
                genus = objectInfo.article.genus.toTextUi(),
                family = objectInfo.article.family.toTextUi()
            ).let {
                // The names block is skipped when it has no name at all.
                if (it.hasAnyName()) add(it)
            }

            // Up to four impacts, in the order humans, plants, animals, insects. The group item is
            // added only if at least one impact has tags.
            buildList {
                buildImpactUi(
                    R.string.insect_profile_impact_humans_title,
                    objectInfo.article.impacts.humans
                )?.let { add(it) }

                buildImpactUi(
                    R.string.insect_profile_impact_plants_title,
                    objectInfo.article.impacts.plants
                )?.let { add(it) }

                buildImpactUi(
                    R.string.insect_profile_impact_animals_title,
                    objectInfo.article.impacts.animals
                )?.let { add(it) }

                buildImpactUi(
                    R.string.insect_profile_impact_insects_title,
                    objectInfo.article.impacts.insects
                )?.let { add(it) }
            }.let {
                if (it.isNotEmpty()) add(InsectProfileUi.ImpactsUi(it))
            }

            if (!isPremium) add(
                InsectSubscriptionBannerUi(
                    runMailAnimation = runSubscriptionBannerAnimation
                )
            )

            // The map lambda is inline, so the suspending getUnitSystem call is allowed here. The
            // first stage conversion fetches the unit system, and later ones use the cached value.
            objectInfo.article.lifeStages.stages
                .takeIf { it.isNotEmpty() }
                ?.map {
                    it.toModelUi(
                        isMetric = getUnitSystem() == UnitSystem.METRIC
                    )
                }
                ?.also {
                    // A stage index chosen earlier is restored; it is 0 when none was saved.
                    add(InsectProfileUi.LifeStagesUi(it, savedState[KEY_LIFE_STAGE_INDEX] ?: 0))
                }

            objectInfo.article.distributionImageId?.toImageUi()?.also {
                add(InsectProfileUi.DistributionUi(it))
            }

            // Mapping to a set drops seasons that map to equal UI values.
            objectInfo.article.seasons
                .takeIf { it.isNotEmpty() }
                ?.map { it.toModelUi() }
                ?.toSet()
                ?.also {
                    add(InsectProfileUi.ActiveSeasonsUi(it))
                }

            objectInfo.article.habitat
                .takeIf { it.isNotEmpty() }
                ?.map {
                    it.toModelUi()
                }
                ?.also {
                    add(InsectProfileUi.HabitatUi(it, isExpanded(KEY_HABITAT_EXPANDED)))
                }

            // A null or empty description both skip the section. The same rule holds for control
            // and prevention below.
            objectInfo.article.description?.takeIf { it.isNotEmpty() }
                ?.also {
                    add(DescriptionV2Ui(it.toTextUi(), isExpanded(KEY_DESCRIPTION_EXPANDED)))
                }

            objectInfo.article.control?.takeIf { it.isNotEmpty() }
                ?.also {
                    add(InsectProfileUi.ControlUi(it.toTextUi(), isExpanded(KEY_CONTROL_EXPANDED)))
                }

            objectInfo.article.prevention?.takeIf { it.isNotEmpty() }
                ?.also {
                    add(InsectProfileUi.PreventionUi(it.toTextUi(), isExpanded(KEY_PREVENTION_EXPANDED)))
                }

            // Only a header is added here. The explore items themselves come from
            // exploreItemsFlow.
            objectInfo.article.explore.takeIf { it.content.isNotEmpty() }
                ?.also {
                    add(InsectProfileUi.SupportInformationHeaderUi(it.description.toTextUi()))
                }
        }
    }

    /**
     * Gives a list of at most one item. It is empty for V1 info or when there are no relative
     * objects.
     */
    private fun buildInsectsResistantRelativeObjectItems(
        infoContainer: InsectObjectInfoContainer
    ): List<InsectResistantObjectsUi> {
        val objectInfo = infoContainer.objectInfo
        return if (objectInfo is InsectObjectInfoV2
            && infoContainer.relativeObjects.isNotEmpty()
        ) {
            listOf(
                InsectResistantObjectsUi(
                    text = objectInfo.article.resistantPlants.text.toTextUi(),
                    resistantObjects = infoContainer.relativeObjects.map { it.toInsectModelUi() }
                )
            )
        } else emptyList()
    }

    private suspend fun getUnitSystem(): UnitSystem {
        // After the first fetch the repository is not asked again, so a unit change while this
        // view model lives is not picked up.
        return unitSystem ?: deviceInfoRepository.getCurrentUnitSystem().also {
            unitSystem = it
        }
    }

    private fun isExpanded(key: String): Boolean = expandedStates[key] ?: false

    private fun saveExpandedState(key: String, expanded: Boolean) {
        expandedStates[key] = expanded
        // Putting the map back under its key is what stores the new value in the saved state.
        savedState[KEY_EXPANDED_STATES] = expandedStates
    }

    /**
     * Keys for the saved state. The section keys go into the expanded-states map, not straight
     * into the saved state.
     */
    companion object {
        private const val KEY_EXPANDED_STATES = "INSECT_EXPANDED_STATES"
        private const val KEY_DESCRIPTION_EXPANDED = "DESCRIPTION_EXPANDED"
        private const val KEY_HABITAT_EXPANDED = "HABITAT_EXPANDED"
        private const val KEY_CONTROL_EXPANDED = "CONTROL_EXPANDED"
        private const val KEY_PREVENTION_EXPANDED = "PREVENTION_EXPANDED"
        private const val KEY_LIFE_STAGE_INDEX = "LIFE_STAGE_INDEX"
    }
}
