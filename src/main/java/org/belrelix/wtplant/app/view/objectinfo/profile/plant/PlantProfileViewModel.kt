/*
 * Builds the ordered list of plant profile items, plus the header items, that a profile screen
 * renders, and turns clicks on those items into tracker events and calls on the injected action
 * interfaces. The four input flows are combined, and only successful object info states pass
 * through. Any change in favorite status, health or premium state rebuilds both lists from
 * scratch. Which items appear, and where, depends on whether the object info is the V1 or the V2
 * model. The description expand flag lives in a map that is restored from and written back to the
 * SavedStateHandle, so it survives recreation when a handle is supplied.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.plant

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.shareIn

import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.showDescriptionBlock
import org.belrelix.wtplant.app.data.model.object_info.showHowToCareBlock
import org.belrelix.wtplant.app.data.model.object_info.showPestsAndDiseasesBlock
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ISubscriptionBannerAnimationRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.objectinfo.ObjectInFavoriteUi
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantHealthActions
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantProfileActions
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.DiagnoseItemUi
import org.belrelix.wtplant.app.view.objectinfo.model.GalleryUi
import org.belrelix.wtplant.app.view.objectinfo.model.NamesUi
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.PlantHealthUi
import org.belrelix.wtplant.app.view.objectinfo.model.PlantObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.PlantProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.PlantSubscriptionBannerUi
import org.belrelix.wtplant.app.view.objectinfo.model.ProfileHeaderUi
import org.belrelix.wtplant.app.view.objectinfo.model.TagsUi
import org.belrelix.wtplant.app.view.objectinfo.model.toModelUi
import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileContainerUi
import org.belrelix.wtplant.app.view.objectinfo.profile.buildDescriptionV1
import org.belrelix.wtplant.app.view.objectinfo.profile.buildProfileHeaderItem
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import timber.log.Timber

class PlantProfileViewModel(
    private val savedState: SavedStateHandle?,
    private val plantDataProvider: IPlantDataStateProvider,
    private val plantProfileActions: IPlantProfileActions,
    private val plantHealthActions: IPlantHealthActions?,
    private val deviceInfoRepository: IDeviceInfoRepository,
    premiumStateRepository: IPremiumStateRepository,
    subscriptionBannerAnimationRepository: ISubscriptionBannerAnimationRepository,
    private val trackerObjectInfo: IObjectInfoEventsTracker,
): ViewModel() {

    /**
     * Read once at construction. Clearing it in onSubscriptionAnimationShowed does not trigger a
     * new emission; the next rebuild simply creates the banner with the animation off.
     */
    private var runSubscriptionBannerAnimation = subscriptionBannerAnimationRepository.needShowBannerAnimation()

    /**
     * Holds the expanded flags keyed by block. It is mutated by onDescriptionV2Clicked and read
     * during each rebuild. Changing it does not re-emit plantProfileState, so the new flag only
     * shows up the next time one of the combined flows emits.
     */
    private val expandedStates: MutableMap<String, Boolean> = savedState?.get(KEY_EXPANDED_STATES) ?: hashMapOf()


    /**
     * combine waits until all four flows have emitted at least once. Loading and error states are
     * dropped by the filter, so the screen keeps its last successful list. Eager sharing with
     * replay 1 starts collecting at construction, and any later collector receives the latest list
     * at once.
     */
    val plantProfileState = combine(
        plantDataProvider
            .objectInfoState
            .filterIsInstance<ObjectInfoState.Success<PlantObjectInfoContainer>>(),
        plantDataProvider.objectInFavoriteUiState,
        plantDataProvider.isPlantHealthy,
        premiumStateRepository.isPremiumFlow(),
    ) { objectInfoContainerState, inFavoriteState, isPlantHealthy, isPremium ->
        ProfileContainerUi(
            headerItems = buildPlantHeaderItem(objectInfoContainerState.container, inFavoriteState),
            profileItems = buildPlantProfileItems(
                objectInfoContainerState.container,
                inFavoriteState,
                isPlantHealthy,
                isPremium,
            )
        )
    }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    init {
        // A missing handle is only logged. The ViewModel still works, but the expanded flags then
        // live only in memory.
        if (savedState == null) {
            Timber.e(NullPointerException("PlantProfileViewModel: savedState is null"))
        }
    }


    /**
     * The favorite label comes only from ObjectInFavoriteUi.Yes. Every other favorite state passes
     * TextUi.NoText.
     */
    private fun buildPlantHeaderItem(
        objectInfoContainer: PlantObjectInfoContainer,
        inFavoriteState: ObjectInFavoriteUi,
    ): List<ProfileHeaderUi> = buildProfileHeaderItem(
        objectInfoContainer.imagesContainer.titleImage,
        objectInfoContainer.imagesContainer.userImage,
        objectInfoContainer.namesContainer.title.toTextUi(),
        objectInfoContainer.namesContainer.guide.toModelUi(),
        (inFavoriteState as? ObjectInFavoriteUi.Yes)?.labelTextUi ?: TextUi.NoText
    )

    /**
     * The list order is the display order. For a V2 object that is a favorite with health true,
     * not premium, hidden care block and hidden pests block, the result is header, tags, health,
     * names, banner, gallery, description, light meter, diagnose. For V1 the health item moves to
     * after the banner. Premium users get no subscription banner item.
     */
    private fun buildPlantProfileItems(
        objectInfoContainer: PlantObjectInfoContainer,
        inFavoriteState: ObjectInFavoriteUi,
        isPlantHealthy: Boolean?,
        isPremium: Boolean,
    ): List<PlantProfileUi> {
        // The header item and the diagnosing item both need the favorite state and
        // allowInMyPlantsState together.
        val isObjectInFavorite = inFavoriteState is ObjectInFavoriteUi.Yes
        val profileItems = mutableListOf<PlantProfileUi>()

        // Header plant profile
        if (isObjectInFavorite && plantDataProvider.allowInMyPlantsState) {
            profileItems.add(
                PlantProfileUi.HeaderUi(
                    plantProfileTitle = R.string.layout_article_plant_tab_plant_profile.toTextUi()
                )
            )
        }

        // Tags part
        if (objectInfoContainer.tags.isNotEmpty()) {
            profileItems.add(TagsUi(objectInfoContainer.tags.toModelUi()))
        }

        // Healthy plant
        buildHealthyV2(objectInfoContainer.objectInfo, isPlantHealthy)?.let { profileItems.add(it) }

        // Plant names
        val plantNames = NamesUi(
            botanicalName = objectInfoContainer.namesContainer.botanicalName.toTextUi(),
            commonNames = objectInfoContainer.namesContainer.commonNames.toTextUi(),
            genus = objectInfoContainer.namesContainer.genus.toTextUi()
        )
        // Names are added only when hasAnyName reports at least one name, so an all-empty names
        // block adds no row.
        if (plantNames.hasAnyName()) {
            profileItems.add(plantNames)
        }

        // Subscription banner
        profileItems.addAll(
            if (isPremium) emptyList<PlantProfileUi>()
            else listOf(
                PlantSubscriptionBannerUi(runSubscriptionBannerAnimation)
            )
        )

        // Healthy plant
        buildHealthyV1(objectInfoContainer.objectInfo, isPlantHealthy)?.let { profileItems.add(it) }

        // Gallery
        if (objectInfoContainer.imagesContainer.galleryImages.isNotEmpty()) {
            profileItems.add(
                GalleryUi(
                    galleryImages = objectInfoContainer.imagesContainer.galleryImages
                )
            )
        }

        // Description part
        profileItems.addAll(
            buildDescription(objectInfoContainer.objectInfo)
        )

        // Light meter
        if (needLightMeter(objectInfoContainer.objectInfo)) {
            profileItems.add(PlantProfileUi.LightMeter)
        }

        // Diagnosing
        if (isObjectInFavorite && plantDataProvider.allowInMyPlantsState) {
            buildDiagnosing(objectInfoContainer.objectInfo)?.let { profileItems.add(it) }
        }

        // Returns a read-only copy, so the caller never holds the mutable builder list.
        return profileItems.toList()
    }


    /**
     * Healthy
     */
    private fun buildHealthState(isPlantHealthy: Boolean): PlantHealthUi {
        return if (isPlantHealthy) PlantHealthUi.HEALTHY
        else PlantHealthUi.DISEASED
    }

    /**
     * Applies only to V1 objects, and its item sits below the banner. A null health flag means the
     * status is unknown, so no item is added.
     */
    private fun buildHealthyV1(
        objectInfo: PlantObjectInfo,
        isPlantHealthy: Boolean?
    ): PlantHealthUi? {
        return when (objectInfo) {
            is ObjectInfoV1 -> {
                isPlantHealthy?.let { buildHealthState(it) }
            }
            else -> null
        }
    }

    /**
     * The V2 counterpart of buildHealthyV1, placed near the top just after the tags. It returns
     * null for V1 objects, so at most one health item is ever added.
     */
    private fun buildHealthyV2(objectInfo: PlantObjectInfo, isPlantHealthy: Boolean?): PlantHealthUi? {
        return when (objectInfo) {
            is PlantObjectInfoV2 -> {
                isPlantHealthy?.let { buildHealthState(it) }
            }
            else -> null
        }
    }


    /**
     * Description
     */
    private fun buildDescription(objectInfo: PlantObjectInfo): List<PlantProfileUi> {
        // The when has no else branch, so it must cover every PlantObjectInfo subtype. Adding a
        // new subtype makes this fail to compile until a branch is added.
        return when (objectInfo) {
            is ObjectInfoV1 -> buildDescriptionV1(objectInfo)
            is PlantObjectInfoV2 -> buildDescriptionV2(objectInfo)
        }
    }

    private fun buildDescriptionV2(objectInfo: PlantObjectInfoV2): List<PlantProfileUi> {
        val article = objectInfo.article
        return mutableListOf<PlantProfileUi>().apply {
            if (article.showDescriptionBlock()) {
                // With no saved entry the description starts collapsed.
                val expanded = expandedStates[KEY_DESCRIPTION_EXPANDED] ?: false
                add(
                    DescriptionV2Ui(
                        text = article.description?.text.toTextUi(),
                        isExpanded = expanded
                    )
                )
            }
        }.toList()
    }


    /**
     * Diagnosing
     */
    private fun buildDiagnosing(objectInfo: PlantObjectInfo): PlantProfileUi? {
        return when (objectInfo) {
            is ObjectInfoV1 -> DiagnoseItemUi
            is PlantObjectInfoV2 -> {
                // For V2 objects the standalone diagnose item appears only when the article does
                // not show its own pests and diseases block.
                if (!objectInfo.article.showPestsAndDiseasesBlock()) DiagnoseItemUi
                else null
            }
        }
    }


    /**
     * Other
     */
    private fun needLightMeter(objectInfo: PlantObjectInfo): Boolean {
        // Needs device light meter support in both cases. V2 additionally requires that the
        // how-to-care block is hidden.
        return when (objectInfo) {
            is ObjectInfoV1 -> deviceInfoRepository.hasLightMeter
            is PlantObjectInfoV2 -> !objectInfo.article.showHowToCareBlock() && deviceInfoRepository.hasLightMeter
        }
    }


    /**
     * Ui Interactions
     */
    fun onWikiBtnClicked(url: String) {
        trackerObjectInfo.trackArticleClicked()
        plantProfileActions.onWikiBtnClicked(url)
    }

    fun onDescriptionV2Clicked(expanded: Boolean) {
        // Only expanding is tracked; collapsing records nothing.
        if (expanded) trackerObjectInfo.trackReadMoreDescriptionClicked()
        expandedStates[KEY_DESCRIPTION_EXPANDED] = expanded
        // The whole map is written back so the flag survives recreation. When savedState is null
        // the change stays only in memory.
        savedState?.set(KEY_EXPANDED_STATES, expandedStates)
    }

    fun onHealthResultActionClicked() {
        // Reads the current health value directly. Null does nothing, true routes to consultation
        // and false to diagnosis, and all three do nothing when no health actions were injected.
        plantDataProvider.isPlantHealthy.value?.let {
            if (it) plantHealthActions?.onConsultationClicked()
            else plantHealthActions?.onDiagnoseClicked()
        }
    }

    fun onDiagnosingClicked() {
        plantProfileActions.onDiagnosingStartClicked()
    }

    fun onLightMeterClicked() {
        plantProfileActions.onLightMeterClicked()
    }

    fun onSubscriptionBannerCardClicked() {
        plantProfileActions.onSubscriptionBannerCardClicked()
    }

    fun onGalleryImageClicked(position: Int) {
        val galleryImages = plantDataProvider
            .objectInfoState
            .value
            .containerOrNull
            ?.imagesContainer
            ?.galleryImages
        // Only complex images carry a source, so other gallery entries are left out of the list
        // handed to the viewer.
        val images: List<ImageSource>? = galleryImages?.mapNotNull { (it as? ImageUi.ImageComplex)?.imageSource }
        if (!images.isNullOrEmpty()) {
            // Converts the tapped position in the full gallery into an index within the filtered
            // list. It counts the complex images before that position. For example, gallery
            // [complex A, other, complex B] with position 2 gives take(2) = [A, other] and a count
            // of 1, which is B's index in [A, B].
            plantProfileActions.onGalleryImageClicked(galleryImages.orEmpty().take(position).count { it is ImageUi.ImageComplex }, images)
        }
    }

    fun onHeaderImageClicked(image: ImageUi.ImageComplex) {
        // Uses the single-source overload, so the header image opens on its own without the
        // gallery list.
        plantProfileActions.onGalleryImageClicked(image.imageSource)
    }

    fun onSubscriptionAnimationShowed() {
        // Only clears the flag for later rebuilds; the list already emitted keeps its current
        // banner value.
        runSubscriptionBannerAnimation = false
    }

    fun onTagClicked() {
        trackerObjectInfo.trackTagClicked()
    }


    companion object {
        /**
         * The key for the description flag inside expandedStates, not a key of the
         * SavedStateHandle itself.
         */
        private const val KEY_DESCRIPTION_EXPANDED = "DESCRIPTION_EXPANDED"

        /**
         * The SavedStateHandle key under which the whole expandedStates map is stored and
         * restored.
         */
        private const val KEY_EXPANDED_STATES = "EXPANDED_STATES"
    }
}
