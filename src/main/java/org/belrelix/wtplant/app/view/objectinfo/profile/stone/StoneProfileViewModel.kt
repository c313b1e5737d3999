/*
 * Turns a loaded stone's object info and the user's premium flag into the header items and section
 * list of a stone profile screen, and routes the screen's clicks onward. Each successful object
 * info emission, paired with the latest premium value, is rebuilt into a ProfileContainerUi
 * through the header and profile builders. Section expand toggles go into a map that is written
 * back to SavedStateHandle, and the builders read that map on the next rebuild. Navigation-style
 * clicks are passed straight to IStoneProfileActions, and the banner animation flag and cached
 * unit system are read during each build.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfoV2
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ISubscriptionBannerAnimationRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.stone.IStoneDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.stone.IStoneProfileActions
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.GalleryUi
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.ProfileHeaderUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.StoneOccurrenceUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSimilarObjectUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSubscriptionBannerUi
import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileContainerUi
import org.belrelix.wtplant.app.view.objectinfo.profile.buildDescriptionV1
import org.belrelix.wtplant.app.view.objectinfo.profile.buildProfileHeaderItem
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.convertGcm3ToLbmFt3
import org.belrelix.wtplant.app.view.util.roundTo
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class StoneProfileViewModel(
    private val savedState: SavedStateHandle,
    private val stoneDataStateProvider: IStoneDataStateProvider,
    private val stoneProfileActions: IStoneProfileActions,
    private val deviceInfoRepository: IDeviceInfoRepository,
    premiumStateRepository: IPremiumStateRepository,
    subscriptionBannerAnimationRepository: ISubscriptionBannerAnimationRepository,
) : BaseViewModel() {

    /**
     * Stays null until the first V2 build asks the device repository, then holds that answer for
     * the rest of this view model's life.
     */
    private var unitSystem: UnitSystem? = null
    /**
     * Read by every banner the builders create; clearing it only changes banners built on later
     * emissions.
     */
    private var runSubscriptionBannerAnimation = subscriptionBannerAnimationRepository.needShowBannerAnimation()
    /**
     * Restored from SavedStateHandle so expanded sections survive recreation; a missing entry
     * starts an empty map, and absent keys read as collapsed.
     */
    private val expandedStates = savedState.get<MutableMap<String, Boolean>>(KEY_EXPANDED_STATES) ?: hashMapOf()

    /**
     * Loading and error states are filtered out, so the value stays at the empty initial container
     * until the first success and then at the latest success; combine emits only after both flows
     * have produced a value, and Eagerly starts collection as soon as the view model exists.
     */
    val stoneProfileState: StateFlow<ProfileContainerUi<StoneProfileUi>> = combine(
        stoneDataStateProvider.objectInfoState.filterIsInstance<ObjectInfoState.Success<*>>(),
        premiumStateRepository.isPremiumFlow(),
    ) { objectInfoState, isPremium ->
        val stoneObjectInfoContainer = objectInfoState.container as StoneObjectInfoContainer
        ProfileContainerUi(
            headerItems = buildStoneHeaderItem(stoneObjectInfoContainer),
            profileItems = buildStoneProfileItems(stoneObjectInfoContainer, isPremium),
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ProfileContainerUi(),
    )

    fun onHeaderImageClicked(image: ImageUi.ImageComplex) {
        stoneProfileActions.onGalleryImageClicked(image.imageSource)
    }

    fun onGalleryImageClicked(position: Int) {
        val stoneObjectInfoContainer = (stoneDataStateProvider.objectInfoState.value as? ObjectInfoState<*>)?.containerOrNull
            as StoneObjectInfoContainer?
        val images = stoneObjectInfoContainer?.imagesContainer?.galleryImages
        val imageSources = images?.mapNotNull { (it as? ImageUi.ImageComplex)?.imageSource }
        // Nothing is forwarded when the state has no container or the gallery holds no complex
        // image.
        if (!imageSources.isNullOrEmpty()) {
            // The position counts every gallery item, but imageSources keeps only complex images,
            // so the index is the number of complex images before it; for [Complex, Other,
            // Complex, Complex] and position 3, take(3) holds two complex images, giving index 2,
            // the fourth item.
            stoneProfileActions.onGalleryImageClicked(images.orEmpty().take(position).count { it is ImageUi.ImageComplex }, imageSources)
        }
    }

    fun onWikiBtnClicked(url: String) {
        stoneProfileActions.onWikiBtnClicked(url)
    }

    /**
     * Only records the flag; no new state is emitted, so it shows in the profile items only after
     * the next rebuild.
     */
    fun onStoneDescriptionClicked(expanded: Boolean) {
        saveExpandedState(KEY_DESCRIPTION_EXPANDED, expanded)
    }

    fun onStoneHistoryClicked(expanded: Boolean) {
        saveExpandedState(KEY_HISTORY_EXPANDED, expanded)
    }

    fun onStoneInterestingFactsClicked(expanded: Boolean) {
        saveExpandedState(KEY_INTERESTING_FACTS_EXPANDED, expanded)
    }

    fun onStoneOccurrenceClicked(expanded: Boolean) {
        saveExpandedState(KEY_OCCURRENCE_EXPANDED, expanded)
    }

    fun onStoneOccurrencePlaceClicked(place: StoneOccurrenceUi.PlaceUi) {
        stoneProfileActions.onOccurrenceClicked(place.lat, place.lon)
    }

    fun onStoneSimilarStoneClicked(similarStone: StoneSimilarObjectUi) {
        stoneProfileActions.onSimilarStoneClicked(similarStone.objectId)
    }

    fun onStoneUsageClicked(expanded: Boolean) {
        saveExpandedState(KEY_USAGE_EXPANDED, expanded)
    }

    fun onStoneVideoClicked(videoId: String) {
        stoneProfileActions.onVideoClicked(videoId)
    }

    fun onSubscriptionBannerCardClicked() {
        stoneProfileActions.onSubscriptionBannerCardClicked()
    }

    /**
     * Called once the banner animation has played, so later rebuilds create banners that do not
     * run it again.
     */
    fun onSubscriptionAnimationShowed() {
        runSubscriptionBannerAnimation = false
    }

    private fun buildStoneHeaderItem(stoneObjectInfoContainer: StoneObjectInfoContainer): List<ProfileHeaderUi> {
        val title = stoneObjectInfoContainer.imagesContainer.titleImage
        val userImage = stoneObjectInfoContainer.imagesContainer.userImage
        val commonTitle = stoneObjectInfoContainer.namesContainer.title
        return buildProfileHeaderItem(
            titleImage = title,
            userImage = userImage,
            title = commonTitle.toTextUi(),
            guide = (stoneObjectInfoContainer.objectInfo as? StoneObjectInfoV2)?.article?.category.toTextUi(),
        )
    }

    private suspend fun buildStoneProfileItems(
        stoneObjectInfoContainer: StoneObjectInfoContainer,
        isPremium: Boolean,
    ): List<StoneProfileUi> {
        // V1 info yields only an optional banner plus the shared V1 description, while V2 yields
        // the full stone section list.
        return when (val stoneObjectInfo = stoneObjectInfoContainer.objectInfo) {
            is ObjectInfoV1 -> buildStoneProfileV1(stoneObjectInfo, isPremium)
            is StoneObjectInfoV2 -> buildStoneProfileV2(stoneObjectInfoContainer, isPremium)
        }
    }

    private fun buildStoneProfileV1(objectInfo: ObjectInfoV1, isPremium: Boolean): List<StoneProfileUi> {
        return buildList {
            // The banner comes first for non-premium users and is omitted entirely for premium
            // ones.
            if (!isPremium) {
                StoneSubscriptionBannerUi(runMailAnimation = runSubscriptionBannerAnimation)
                    .also { add(it) }
            }
            addAll(buildDescriptionV1(objectInfo))
        }
    }

    private suspend fun buildStoneProfileV2(
        stoneObjectInfoContainer: StoneObjectInfoContainer,
        isPremium: Boolean,
    ): List<StoneProfileUi> {
        val stoneObjectInfo = stoneObjectInfoContainer.objectInfo as StoneObjectInfoV2

        return buildList {
            // Gemology is always the first section, and getUnitSystem is suspending, which is why
            // this builder and its caller are suspend functions.
            buildStoneGemology(
                stoneObjectInfo = stoneObjectInfo,
                synonyms = stoneObjectInfoContainer.namesContainer.commonNames,
                isMetric = getUnitSystem() == UnitSystem.METRIC,
            ).also { add(it) }
            // The gallery section is skipped when there are no gallery images, so the screen shows
            // no empty carousel.
            if (stoneObjectInfoContainer.imagesContainer.galleryImages.isNotEmpty()) {
                GalleryUi(
                    galleryImages = stoneObjectInfoContainer.imagesContainer.galleryImages,
                ).also { add(it) }
            }
            // In V2 the banner sits after gemology and gallery rather than at the top.
            if (!isPremium) {
                StoneSubscriptionBannerUi(runMailAnimation = runSubscriptionBannerAnimation)
                    .also { add(it) }
            }
            // Description is always added, even when the article has no description text.
            DescriptionV2Ui(
                text = stoneObjectInfo.article.description?.text.toTextUi(),
                isExpanded = isExpanded(KEY_DESCRIPTION_EXPANDED),
            ).also { add(it) }
            // Optional sections follow: history only when present, occurrence, usage and facts
            // only when their lists are non-empty, each taking its expand flag from the saved map.
            stoneObjectInfo.article.history?.also { history ->
                StoneProfileUi.History(
                    history = history.text.toTextUi(),
                    isExpanded = isExpanded(KEY_HISTORY_EXPANDED),
                ).also { add(it) }
            }
            if (stoneObjectInfo.article.occurrences.isNotEmpty()) {
                StoneProfileUi.Occurrence(
                    occurrences = stoneObjectInfo.article.occurrences.map { it.toModelUi() },
                    isExpanded = isExpanded(KEY_OCCURRENCE_EXPANDED),
                ).also { add(it) }
            }
            if (stoneObjectInfo.article.usages.isNotEmpty()) {
                StoneProfileUi.Usage(
                    usages = stoneObjectInfo.article.usages.map { it.toModelUi() },
                    isExpanded = isExpanded(KEY_USAGE_EXPANDED),
                ).also { add(it) }
            }
            if (stoneObjectInfo.article.facts.isNotEmpty()) {
                StoneProfileUi.InterestingFacts(
                    facts = stoneObjectInfo.article.facts.map { it.text },
                    isExpanded = isExpanded(KEY_INTERESTING_FACTS_EXPANDED),
                ).also { add(it) }
            }
            if (stoneObjectInfoContainer.relativeObjects.isNotEmpty()) {
                StoneProfileUi.SimilarStones(
                    stones = stoneObjectInfoContainer.relativeObjects.map { it.toStoneModelUi() },
                ).also { add(it) }
            }
            // The video, if any, is always the last item.
            stoneObjectInfo.article.video?.also { video ->
                add(video.toModelUi())
            }
        }
    }

    // Cached after the first lookup
    private suspend fun getUnitSystem(): UnitSystem = unitSystem ?: deviceInfoRepository.getCurrentUnitSystem()
        .also { unitSystem = it }

    private fun buildStoneGemology(
        stoneObjectInfo: StoneObjectInfoV2,
        synonyms: String?,
        isMetric: Boolean,
    ): StoneProfileUi.Gemology {
        return StoneProfileUi.Gemology(
            synonyms = synonyms.toTextUi(),
            formula = stoneObjectInfo.article.formula,
            crystalSystem = stoneObjectInfo.article.crystalSystem.toTextUi(),
            colors = stoneObjectInfo.article.colors.map { it.toModelUi() },
            transparency = stoneObjectInfo.article.transparency.toTextUi(),
            luster = stoneObjectInfo.article.luster.toTextUi(),
            density = stoneObjectInfo.article.density.run {
                // The density list decides the shape: one value gives a single figure, two give a
                // range such as [2.6, 2.8], and an empty list or three or more values give NoText.
                when (size) {
                    1 -> if (isMetric) {
                        R.string.unit_density_g_cm3.toFormattedTextUi(get(0))
                    } else {
                        // Metric values are passed through unchanged, while imperial values are
                        // converted and then rounded to two decimals before formatting.
                        R.string.unit_density_lbm_ft3.toFormattedTextUi(get(0).convertGcm3ToLbmFt3().roundTo(2))
                    }

                    2 -> if (isMetric) {
                        R.string.unit_density_range_g_cm3.toFormattedTextUi(get(0), get(1))
                    } else {
                        R.string.unit_density_range_lbm_ft3.toFormattedTextUi(
                            get(0).convertGcm3ToLbmFt3().roundTo(2),
                            get(1).convertGcm3ToLbmFt3().roundTo(2),
                        )
                    }

                    else -> TextUi.NoText
                }
            },
            mohsHardness = stoneObjectInfo.article.mohsHardness.toTextUi(),
            tenacity = stoneObjectInfo.article.tenacity.toTextUi(),
            radioactivity = stoneObjectInfo.article.radioactivity.toModelUi(),
            magnetism = stoneObjectInfo.article.magnetism.toTextUi(),
        )
    }

    /**
     * Keys never saved, such as a section never toggled, read as false, so every section starts
     * collapsed.
     */
    private fun isExpanded(key: String): Boolean {
        return expandedStates.getOrElse(key) { false }
    }

    private fun saveExpandedState(key: String, isExpanded: Boolean) {
        // The map is changed in place and then stored again under the single saved key, so the
        // SavedStateHandle holds the updated flags.
        expandedStates[key] = isExpanded
        savedState[KEY_EXPANDED_STATES] = expandedStates
    }

    /**
     * The section keys are entries inside the map stored under KEY_EXPANDED_STATES, not separate
     * SavedStateHandle entries.
     */
    companion object {
        private const val KEY_EXPANDED_STATES = "STONE_EXPANDED_STATES"
        private const val KEY_DESCRIPTION_EXPANDED = "DESCRIPTION_EXPANDED"
        private const val KEY_HISTORY_EXPANDED = "HABITAT_EXPANDED"
        private const val KEY_OCCURRENCE_EXPANDED = "IMPORTANT_TO_KNOW_EXPANDED"
        /**
         * Usage and interesting facts each have their own key, so every section keeps its own
         * stored expanded flag.
         */
        private const val KEY_USAGE_EXPANDED = "USAGE_EXPANDED"
        private const val KEY_INTERESTING_FACTS_EXPANDED = "INTERESTING_FACTS_EXPANDED"
    }
}
