/*
 * Turns mushroom object-info data and the premium flag into the header and body items of a
 * mushroom profile screen, and passes user taps on to an action handler and an analytics tracker.
 * The public state flow combines successful data states with premium status and rebuilds both item
 * lists whenever either source emits. Expand flags for the description, habitat and
 * important-to-know blocks live in a map kept in SavedStateHandle. Toggling a flag stores it but
 * does not re-emit the state, so the new value appears on the next rebuild. The banner animation
 * flag is read once at creation and cleared after the animation plays.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.content.Tag
import org.belrelix.wtplant.app.data.model.object_info.MushroomArticle
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.showHabitatBlock
import org.belrelix.wtplant.app.data.model.object_info.showImportantToKnowBlock
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ISubscriptionBannerAnimationRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.IMushroomDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.IMushroomProfileActions
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.EdibilityTypeUi
import org.belrelix.wtplant.app.view.objectinfo.model.GalleryUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomSubscriptionBannerUi
import org.belrelix.wtplant.app.view.objectinfo.model.NamesUi
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.ProfileHeaderUi
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObject
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObjectUi
import org.belrelix.wtplant.app.view.objectinfo.model.toModelUi
import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileContainerUi
import org.belrelix.wtplant.app.view.objectinfo.profile.buildDescriptionV1
import org.belrelix.wtplant.app.view.objectinfo.profile.buildProfileHeaderItem
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

class MushroomProfileViewModel(
    private val savedState: SavedStateHandle,
    private val mushroomDataProvider: IMushroomDataStateProvider,
    private val mushroomProfileActions: IMushroomProfileActions,
    private val trackerObjectInfo: IObjectInfoEventsTracker,
    premiumStateRepository: IPremiumStateRepository,
    subscriptionBannerAnimationRepository: ISubscriptionBannerAnimationRepository
) : BaseViewModel() {

    /**
     * Read once when the view model is created; banners built after onSubscriptionAnimationShowed
     * get false.
     */
    private var runSubscriptionBannerAnimation = subscriptionBannerAnimationRepository.needShowBannerAnimation()

    /**
     * Restored from saved state so expand flags survive recreation; with no saved entry it starts
     * as an empty map keyed by the KEY_*_EXPANDED constants.
     */
    private val expandedStates: MutableMap<String, Boolean> = savedState[KEY_EXPANDED_STATES] ?: HashMap()

    /**
     * filterIsInstance drops every non-success state, so the screen keeps the empty initial
     * ProfileContainerUi until the first success arrives. combine emits only after both sources
     * have emitted once. Eagerly starts collecting at creation rather than when the UI subscribes.
     */
    val mushroomsProfileState: StateFlow<ProfileContainerUi<MushroomProfileUi>> = combine(
        mushroomDataProvider.objectInfoState.filterIsInstance<ObjectInfoState.Success<MushroomObjectInfoContainer>>(),
        premiumStateRepository.isPremiumFlow()
    ) { objectInfo, isPremium ->
            ProfileContainerUi(
                headerItems = buildMushroomHeaderItem(objectInfo.container),
                profileItems = buildMushroomProfileItems(
                    container = objectInfo.container,
                    isPremium = isPremium
                )
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ProfileContainerUi()
    )

    /**
     * V1 content goes to the shared builder and ignores relative objects; only V2 content receives
     * them.
     */
    private fun buildDescription(objectInfo: MushroomObjectInfo, relativeObjects: List<RelativeObject>): List<MushroomProfileUi> {
        return when (objectInfo) {
            is ObjectInfoV1 -> buildDescriptionV1(objectInfo)
            is MushroomObjectInfoV2 -> buildDescriptionV2(
                objectInfo = objectInfo,
                relativeObjects = relativeObjects
            )
        }
    }

    /**
     * Blocks are added in a fixed order: description, habitat, important-to-know, relatives. Each
     * block is skipped when its content is absent, so the result can be empty.
     */
    private fun buildDescriptionV2(
        objectInfo: MushroomObjectInfoV2,
        relativeObjects: List<RelativeObject>
    ): List<MushroomProfileUi> = buildList {
        val article = objectInfo.article
        // Null or empty text skips the block; whitespace-only text still adds it.
        if (article.description?.text.isNullOrEmpty().not()) {
            add(
                DescriptionV2Ui(
                    text = article.description?.text.toTextUi(),
                    isExpanded = isExpanded(KEY_DESCRIPTION_EXPANDED)
                )
            )
        }
        if (article.showHabitatBlock()) {
            add(
                MushroomProfileUi.HabitatUi(
                    text = article.habitat?.text.toTextUi(),
                    isExpanded = isExpanded(KEY_HABITAT_EXPANDED)
                )
            )
        }
        if (article.showImportantToKnowBlock()) {
            add(
                MushroomProfileUi.ImportantToKnowUi(
                    points = article.importantToKnow?.majorPoints.orEmpty(),
                    isExpanded = isExpanded(KEY_IMPORTANT_TO_KNOW_EXPANDED)
                )
            )
        }
        // The relatives block is added only when at least one relative object exists.
        if (relativeObjects.isNotEmpty()) {
            add(
                MushroomProfileUi.RelativeObjectsUi(
                    objects = relativeObjects.map { it.toModelUi() }
                )
            )
        }
    }

    /**
     * Edibility comes from the tags in V2 dynamic data. The article edibility type only refines an
     * EDIBLE tag. V1 content or missing dynamic data gives null.
     */
    private fun buildEdibility(
        objectInfo: MushroomObjectInfo,
        edibility: MushroomArticle.EdibilityType?
    ): EdibilityTypeUi? {
        val dynamicData = when (objectInfo) {
            is MushroomObjectInfoV2 -> objectInfo.dynamicData
            is ObjectInfoV1 -> null
        } ?: return null

        // The first recognised tag in list order decides the result. For example, tags [EDIBLE,
        // POISONOUS] give an edible result because the loop returns at EDIBLE. Null tags or no
        // recognised tag fall through to null.
        dynamicData.tags?.forEach { tag ->
            when(tag) {
                Tag.POISONOUS -> return@buildEdibility EdibilityTypeUi.POISONOUS
                Tag.INEDIBLE -> return@buildEdibility EdibilityTypeUi.INEDIBLE
                // For example, an EDIBLE tag with EDIBLE_WHEN_YOUNG gives EDIBLE_WHEN_YOUNG; a
                // null or other article type gives plain EDIBLE.
                Tag.EDIBLE -> when(edibility) {
                    MushroomArticle.EdibilityType.EDIBLE_WHEN_WELL_COOKED -> return@buildEdibility EdibilityTypeUi.EDIBLE_WHEN_WELL_COOKED
                    MushroomArticle.EdibilityType.EDIBLE_WHEN_YOUNG -> return@buildEdibility EdibilityTypeUi.EDIBLE_WHEN_YOUNG
                    else                                                  -> return@buildEdibility EdibilityTypeUi.EDIBLE
                }
                else             -> Unit // do nothing
            }
        }
        return@buildEdibility null
    }

    private fun buildMushroomHeaderItem(container: MushroomObjectInfoContainer): List<ProfileHeaderUi> {
        return buildProfileHeaderItem(
            titleImage = container.imagesContainer.titleImage,
            userImage = container.imagesContainer.userImage,
            title = container.namesContainer.title.toTextUi(),
            guide = container.namesContainer.guide.toModelUi()
        )
    }

    /**
     * Item order: the attention item always comes first, then edibility and season, names, the
     * banner for non-premium users, the gallery, and finally the description blocks.
     */
    private fun buildMushroomProfileItems(
        container: MushroomObjectInfoContainer,
        isPremium: Boolean
    ): List<MushroomProfileUi> = buildList {
        add(MushroomProfileUi.AttentionUi)
        val edibilityType = buildEdibility(container.objectInfo, container.edibility)
        // The block appears if either value is present, so it can hold an edibility with a blank
        // season or a season with a null edibility.
        if (!container.growingSeason.isNullOrBlank() || edibilityType != null) {
            add(
                MushroomProfileUi.EdibilityAndSeasonUi(
                    edibility = edibilityType,
                    season = container.growingSeason.toTextUi()
                )
            )
        }
        // The names item is added only when hasAnyName reports at least one name.
        NamesUi(
            botanicalName = container.namesContainer.botanicalName.toTextUi(),
            commonNames = container.namesContainer.commonNames.toTextUi(),
            genus = container.namesContainer.genus.toTextUi()
        ).also { nameUi ->
            if (nameUi.hasAnyName()) addAll(listOf(nameUi))
        }
        if (isPremium.not()) {
            // Passes the current animation flag, so once the animation has played, rebuilt banners
            // stop animating.
            add(MushroomSubscriptionBannerUi(runSubscriptionBannerAnimation))
        }
        if (container.imagesContainer.galleryImages.isNotEmpty()) {
            add(GalleryUi(galleryImages = container.imagesContainer.galleryImages))
        }
        addAll(buildDescription(container.objectInfo, container.relativeObjects))
    }

    /**
     * Keys that were never toggled default to collapsed.
     */
    private fun isExpanded(key: String): Boolean {
        return expandedStates[key] ?: false
    }

    /**
     * Writing the map back under its key after each change keeps the saved-state entry current for
     * recreation.
     */
    private fun saveExpandedState(key: String, expanded: Boolean) {
        expandedStates[key] = expanded
        savedState[KEY_EXPANDED_STATES] = expandedStates
    }

    /**
     * The read-more event is tracked only when the block expands; the state is saved in both
     * directions.
     */
    fun onDescriptionV2Clicked(expanded: Boolean) {
        if(expanded) trackerObjectInfo.trackReadMoreDescriptionClicked()
        saveExpandedState(KEY_DESCRIPTION_EXPANDED, expanded)
    }

    /**
     * Converts an adapter position into an index among viewer images. For example, gallery
     * [ImageComplex, other, ImageComplex] at position 2: take(2) holds one ImageComplex, so index
     * 1 opens the second image in allImages.
     */
    fun onGalleryImageClicked(position: Int) {
        val galleryImages = ((mushroomDataProvider.objectInfoState.value as? ObjectInfoState<*>)?.containerOrNull as? MushroomObjectInfoContainer)?.imagesContainer?.galleryImages
        val allImages = galleryImages?.mapNotNull { (it as? ImageUi.ImageComplex)?.imageSource }
        // Nothing happens when there is no mushroom container, no gallery, or no ImageComplex
        // entry to show.
        if (allImages.isNullOrEmpty()) return
        // Non-complex items before the position are not counted, so the index matches allImages.
        val imagePosition = galleryImages.orEmpty().take(position).count { it is ImageUi.ImageComplex }
        mushroomProfileActions.onGalleryImageClicked(imagePosition, allImages)
    }

    fun onHabitatClicked(expanded: Boolean) {
        saveExpandedState(KEY_HABITAT_EXPANDED, expanded)
    }

    /**
     * A header image opens on its own through the single-source overload, not within the gallery
     * list.
     */
    fun onHeaderImageClicked(image: ImageUi.ImageComplex) {
        mushroomProfileActions.onGalleryImageClicked(image.imageSource)
    }

    fun onImportantToKnowClicked(expanded: Boolean) {
        saveExpandedState(KEY_IMPORTANT_TO_KNOW_EXPANDED, expanded)
    }

    fun onRelativeObjectClicked(relativeObject: RelativeObjectUi) {
        mushroomProfileActions.onRelativeObjectClicked(relativeObject.objectId)
    }

    /**
     * Clears the flag so that banners built afterwards do not replay the animation.
     */
    fun onSubscriptionAnimationShowed() {
        runSubscriptionBannerAnimation = false
    }

    fun onSubscriptionBannerCardClicked() {
        mushroomProfileActions.onSubscriptionBannerCardClicked()
    }

    /**
     * The article click is tracked before the URL is handed on.
     */
    fun onWikiBtnClicked(url: String) {
        trackerObjectInfo.trackArticleClicked()
        mushroomProfileActions.onWikiBtnClicked(url)
    }

    companion object {
        private const val KEY_DESCRIPTION_EXPANDED = "DESCRIPTION_EXPANDED"
        private const val KEY_HABITAT_EXPANDED = "HABITAT_EXPANDED"
        private const val KEY_IMPORTANT_TO_KNOW_EXPANDED = "IMPORTANT_TO_KNOW_EXPANDED"
        /**
         * Key under which the whole expand map is stored in SavedStateHandle.
         */
        private const val KEY_EXPANDED_STATES = "EXPANDED_STATES"
    }
}
