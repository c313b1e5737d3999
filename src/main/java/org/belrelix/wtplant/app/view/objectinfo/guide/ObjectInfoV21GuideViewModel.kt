/*
 * Drives a care-guide screen for one guide type, such as temperature or one of the watering kinds.
 * When created, it either loads the plant named by the params and builds a plant-specific guide,
 * or, with no server object id, marks the guide content as read and builds a generic guide from
 * fixed resources. guideData and guideType start as null and are filled by that one init
 * coroutine. The guide type is turned once into a content id, which keys the bookmark state, the
 * read marking and the bookmark toggle. The remaining methods turn screen events into navigation,
 * some with analytics, and move contentState from Loading to Loaded or SomeError.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IGuideScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoFragment
import org.belrelix.wtplant.app.view.explore.ExploreFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.explore.toAnalytic
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.lightmeter.LightMeterArgs
import org.belrelix.wtplant.app.view.lightmeter.LightMeterFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.model.ContentStateUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Guide
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.model.NamesContainer
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The params are read on every path, from init to the navigation and bookmark handlers, and are
 * never replaced. So one instance always serves a single guide type and at most one plant.
 * contentRepository has no val because only the property initializer and init use it.
 */
class ObjectInfoV21GuideViewModel(
    private val params: ObjectInfoV21GuideParams,
    private val objectRepository: IObjectRepository,
    private val favoriteRepository: IFavoriteRepository,
    contentRepository: IContentRepository,
    private val contentInteractor: IContentInteractor,
    private val trackerContentExplore: IContentExploreEventsTracker,
    private val trackerGuideScreen: IGuideScreenEventsTracker,
) : BaseViewModel(),
    ObjectInfoV21GuideState {

    /**
     * Starts as Loading and changes only through onContentLoaded and onContentSomeError. It is
     * exposed through asSharedFlow as a read-only view that still replays the current value to new
     * collectors.
     */
    private val _contentState = MutableStateFlow<ContentStateUi>(ContentStateUi.Loading)
    /**
     * Holds the most recent delayed coroutine from onContentLoaded. It lets repeated calls be
     * skipped while that coroutine runs, and lets onContentSomeError cancel it.
     */
    private var contentLoadedJob: Job? = null
    val contentState = _contentState.asSharedFlow()
    /**
     * Stays null until the init coroutine finishes. If loading the plant fails it remains null, so
     * screens must handle the null case.
     */
    private val _guideData = MutableStateFlow<Guide?>(null)
    override val guideData = _guideData.asStateFlow()
    /**
     * In both init branches this is set only after guideData, and it also stays null when the
     * plant load fails.
     */
    private val _guideType = MutableStateFlow<ObjectGuideType?>(null)
    override val guideType = _guideType.asStateFlow()

    /**
     * Computed once at construction. For example, Watering.Herbs gives "watering-herbs-guide", the
     * id used for existence checks, preview updates, read marking and bookmark toggling.
     */
    private val contentIdGuide = params.objectGuideType.toContentId()

    /**
     * The existence check runs only once, when collection starts. If the content is not stored at
     * that moment, the flow ends empty and the state keeps its initial false for the life of the
     * view model. Eager sharing starts this work as soon as the view model is built, whether or
     * not anyone collects.
     */
    val isInBookmarkState = flow<Boolean> { emit(contentRepository.isContentExistById(contentIdGuide)) }
        .flatMapLatest { result ->
            if (result) {
                // Follows later changes to the stored preview, so a toggle made through
                // onTopBookmarkClicked shows up here once the repository emits it.
                contentRepository
                    .contentPreviewUpdatesById(contentIdGuide)
                    .map { it?.inBookmark == true }
            } else {
                emptyFlow()
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Passes the interactor's flow through unchanged, so the screen can read it from the view
     * model.
     */
    val contentIsUnlimitedState = contentInteractor.contentIsUnlimited

    init {
        // Runs on the IO dispatcher because both branches call repositories. Assigning a StateFlow
        // value from this thread is allowed.
        viewModelScope.launch(Dispatchers.IO) {
            val serverObjectId = params.serverObjectId
            if (serverObjectId != null) {
                // The call returns a Result, so a failure arrives as a value and is shown as an
                // error alert rather than thrown.
                objectRepository.getPlantObjectInfo(serverObjectId)
                    .onSuccess { objectInfo ->
                        updateGuideData(objectInfo)
                        _guideType.value = params.objectGuideType
                    }
                    .onFailure { error ->
                        showErrorAlert(error)
                    }
            } else {
                // Only the generic guide is marked as read. Opening a guide for a particular plant
                // leaves the read state of this content id unchanged.
                contentRepository.markContentIsRead(contentIdGuide)
                // The generic guide is built from resources alone, so it needs no network call and
                // cannot fail here.
                _guideData.value = params.objectGuideType.toGuideWithoutPlant()
                _guideType.value = params.objectGuideType
            }
        }
    }

    /**
     * Picks the first image source that exists, in this order: the image the user supplied in
     * params, the server image id from the dynamic data, then the first article photo. For
     * example, with no user image, null dynamic data and photos ["a", "b"], the result is
     * ImageComplex(Remote("a")).
     */
    private fun buildImage(objectInfoV2: PlantObjectInfoV2): ImageUi {
        val source = params.userImage
            ?: objectInfoV2.dynamicData?.serverImageId?.let {
                ImageSource.Remote(it)
            }
            ?: objectInfoV2.article.photos?.firstOrNull()?.let {
                ImageSource.Remote(it)
            }
        // NoImage comes only when all three sources are missing. onTitleImageClicked ignores this
        // case.
        return if (source == null) {
            ImageUi.NoImage
        } else {
            ImageUi.ImageComplex(
                imageSource = source,
            )
        }
    }

    /**
     * The when is exhaustive, so adding a guide type fails to compile until it gets an id here.
     * Each watering kind has its own id, so its bookmark and read state are kept apart from the
     * others. Changing one of these strings would point lookups at a different stored record.
     */
    private fun ObjectGuideType.toContentId(): String {
        return when (this) {
            ObjectGuideType.Temperature -> TEMPERATURE
            ObjectGuideType.Sunlight -> SUNLIGHT
            ObjectGuideType.Soil -> SOIL
            ObjectGuideType.PestsAndDiseases -> PESTS_AND_DISEASES
            ObjectGuideType.Humidity -> HUMIDITY
            ObjectGuideType.Fertilizing -> FERTILIZING
            ObjectGuideType.Repotting -> REPOTTING
            ObjectGuideType.Watering.Flowering -> WATERING_FLOWERING
            ObjectGuideType.Watering.Foliage -> WATERING_FOLIAGE
            ObjectGuideType.Watering.Herbs -> WATERING_HERBS
            ObjectGuideType.Watering.Shrubs -> WATERING_SHRUBS
            ObjectGuideType.Watering.Succulents -> WATERING_SUCCULENTS
            ObjectGuideType.Watering.Trees -> WATERING_TREES
            ObjectGuideType.Watering.Vegetables -> WATERING_VEGETABLES
        }
    }

    /**
     * Every kind gets its own title, header drawable and background color. All seven watering
     * kinds share the WATERING filter tag.
     */
    private fun ObjectGuideType.toGuideWithoutPlant(): Guide {
        return when (this) {
            ObjectGuideType.Temperature -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_temperature_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_temperature.toImageUi(),
                bgColor = R.color.guide_bg_temperature,
                tag = FilterTypeUi.TEMPERATURE,
            )
            ObjectGuideType.Sunlight -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_sunlight_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_sunlight.toImageUi(),
                bgColor = R.color.guide_bg_sunlight,
                tag = FilterTypeUi.SUNLIGHT,
            )
            ObjectGuideType.Soil -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_soil_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_soil.toImageUi(),
                bgColor = R.color.guide_bg_soil,
                tag = FilterTypeUi.SOIL,
            )
            ObjectGuideType.PestsAndDiseases -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_pests_diseases_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_pests_diseases.toImageUi(),
                bgColor = R.color.guide_bg_pests_and_diseases,
                tag = FilterTypeUi.PESTS_DISEASES,
            )
            ObjectGuideType.Humidity -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_humidity_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_humidity.toImageUi(),
                bgColor = R.color.guide_bg_humidity,
                tag = FilterTypeUi.HUMIDITY,
            )
            ObjectGuideType.Fertilizing -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_fertilizing_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_fertilizing.toImageUi(),
                bgColor = R.color.guide_bg_fertilizing,
                tag = FilterTypeUi.FERTILIZING,
            )
            ObjectGuideType.Repotting -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_repotting_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_repotting.toImageUi(),
                bgColor = R.color.guide_bg_repotting,
                tag = FilterTypeUi.REPOTTING,
            )
            ObjectGuideType.Watering.Flowering -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_watering_flowering_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_watering_flowering.toImageUi(),
                bgColor = R.color.guide_bg_watering_flowering,
                tag = FilterTypeUi.WATERING,
            )
            ObjectGuideType.Watering.Foliage -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_watering_foliage_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_watering_foliage.toImageUi(),
                bgColor = R.color.guide_bg_watering_foliage,
                tag = FilterTypeUi.WATERING,
            )
            ObjectGuideType.Watering.Herbs -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_watering_herbs_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_watering_herbs.toImageUi(),
                bgColor = R.color.guide_bg_watering_herbs,
                tag = FilterTypeUi.WATERING,
            )
            ObjectGuideType.Watering.Shrubs -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_watering_shrubs_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_watering_shrubs.toImageUi(),
                bgColor = R.color.guide_bg_watering_shrubs,
                tag = FilterTypeUi.WATERING,
            )
            ObjectGuideType.Watering.Succulents -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_watering_succulents_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_watering_succulent.toImageUi(),
                bgColor = R.color.guide_bg_watering_succulents,
                tag = FilterTypeUi.WATERING,
            )
            ObjectGuideType.Watering.Trees -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_watering_trees_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_watering_trees.toImageUi(),
                bgColor = R.color.guide_bg_watering_trees,
                tag = FilterTypeUi.WATERING,
            )
            ObjectGuideType.Watering.Vegetables -> Guide.GuideWithoutPlant(
                guideType = this,
                headerTitle = R.string.guide_item_watering_vegetables_title.toTextUi(),
                headerImage = R.drawable.ic_guide_title_watering_vegetables.toImageUi(),
                bgColor = R.color.guide_bg_watering_vegetables,
                tag = FilterTypeUi.WATERING,
            )
        }
    }

    /**
     * All Watering subtypes collapse to one tag. Explore and bookmark analytics therefore cannot
     * tell the watering kinds apart, unlike the content ids.
     */
    private fun ObjectGuideType.toTagIdentifier(): TagIdentifier {
        return when (this) {
            ObjectGuideType.Temperature -> TagIdentifier.TEMPERATURE
            ObjectGuideType.Sunlight -> TagIdentifier.SUNLIGHT
            ObjectGuideType.Soil -> TagIdentifier.SOIL
            ObjectGuideType.PestsAndDiseases -> TagIdentifier.PESTS_DISEASES
            ObjectGuideType.Humidity -> TagIdentifier.HUMIDITY
            ObjectGuideType.Fertilizing -> TagIdentifier.FERTILIZING
            ObjectGuideType.Repotting -> TagIdentifier.REPOTTING
            is ObjectGuideType.Watering -> TagIdentifier.WATERING
        }
    }

    /**
     * Gives the short label that forms the second half of a plant guide header. Every watering
     * kind shares one label. The calls inside resolve to the imported Int extension, not to this
     * member, because their receivers are string resource ids.
     */
    private fun ObjectGuideType.toTextUi(): TextUi {
        return when (this) {
            ObjectGuideType.Temperature -> R.string.guide_title_temperature.toTextUi()
            ObjectGuideType.Sunlight -> R.string.guide_title_sunlight.toTextUi()
            ObjectGuideType.Soil -> R.string.guide_title_soil.toTextUi()
            ObjectGuideType.PestsAndDiseases -> R.string.guide_title_pests_and_diseases.toTextUi()
            ObjectGuideType.Humidity -> R.string.guide_title_humidity.toTextUi()
            ObjectGuideType.Fertilizing -> R.string.guide_title_fertilizing.toTextUi()
            ObjectGuideType.Repotting -> R.string.guide_title_repotting.toTextUi()
            is ObjectGuideType.Watering -> R.string.guide_title_watering.toTextUi()
        }
    }

    /**
     * Runs inside the init coroutine, so the favorite lookup suspends on the IO dispatcher.
     */
    private suspend fun updateGuideData(objectInfo: PlantObjectInfo) {
        val objectInfoV2 = objectInfo as PlantObjectInfoV2

        // The favorite is fetched only when params carry a local id. Otherwise customName is null
        // and the title comes from the server data alone.
        val favoritePlant = params.favoriteLocalId?.let { localId ->
            favoriteRepository.getFavoriteByLocalId(localId)
        }

        // Only the title from the name split is used. The custom name and genus are handed in with
        // the dynamic data so the split can choose among them.
        val title = NamesContainer.splitPlantNames(
            objectInfoV2.dynamicData,
            customName = favoritePlant?.customName,
            genus = objectInfoV2.genus,
        ).title

        // The header is the parameter_two format string filled with two arguments: the plant title
        // with a colon added, and the type label from toTextUi. For a title "Monstera" on a
        // watering guide, the arguments are "Monstera:" and the shared watering label.
        _guideData.value = Guide.GuideWithPlant(
            guideType = params.objectGuideType,
            headerTitle = R.string.parameter_two.toFormattedTextUi(
                "$title:",
                params.objectGuideType.toTextUi()
            ),
            headerImage = buildImage(objectInfoV2),
            objectInfo = objectInfoV2
        )
    }

    /**
     * The source is set to GUIDE so the subscription screen receives its origin in its args.
     */
    fun onBannerClicked() {
        navigateTo(
            actionId = R.id.action_global_dynamicSubscriptionFragment,
            args = DynamicSubscriptionFragment.buildArgs(
                source = DynamicSubscriptionArg.Source.GUIDE
            )
        )
    }

    /**
     * The disease id is forwarded unchanged as the only argument to the disease screen.
     */
    override fun navigateToDisease(diseaseId: String) {
        navigateTo(
            actionId = R.id.action_objectInfoV21GuideFragment_to_diseaseInfoFragment,
            args = DiseaseInfoFragment.buildArgsFromSomewhere(
                diseaseId = diseaseId
            )
        )
    }

    /**
     * A null error is passed through to showErrorAlert as is.
     */
    override fun navigateToError(error: Throwable?) {
        showErrorAlert(error)
    }

    /**
     * The analytics event is sent before navigating. The default filter comes from
     * toTagIdentifier, so every watering guide opens Explore filtered to WATERING.
     */
    override fun navigateToExplore() {
        trackerContentExplore.trackGuideTipsBtn()
        navigateTo(
            actionId = R.id.action_global_to_exploreFragment,
            args = ExploreFragment.buildArgs(
                defaultFilter = params.objectGuideType.toTagIdentifier(),
            )
        )
    }

    /**
     * The tracker is called before navigating, and the content id is passed through unchanged to
     * the daily insight screen.
     */
    override fun navigateToExploreDailyInsight(contentId: String) {
        trackerGuideScreen.trackGuideScreenBtnDisease()
        navigateTo(
            actionId = R.id.action_global_to_dailyInsightFragment,
            args = DailyInsightFragment.buildArgs(contentId = contentId)
        )
    }

    /**
     * The light meter receives only the GUIDE source. No plant or guide data goes with it.
     */
    override fun navigateToLightMeter() {
        navigateTo(
            actionId = R.id.action_objectInfoV21GuideFragment_to_lightMeterFragment,
            args = LightMeterFragment.buildArgs(
                source = LightMeterArgs.Source.GUIDE
            )
        )
    }

    /**
     * The link button is tracked, and the raw url is wrapped as a TextUi for the shared open-url
     * navigation.
     */
    override fun navigateToOpenUrl(url: String) {
        trackerGuideScreen.trackGuideScreenBtnLink()
        navigateOpenUrl(url.toTextUi())
    }

    /**
     * Opens plant info for the given server id using the args builder shown here, whatever the
     * current guide type is.
     */
    override fun navigateToPlant(serverObjectId: String) {
        navigateTo(
            actionId = R.id.action_objectInfoV21GuideFragment_to_plantInfoFragment,
            args = PlantInfoFragment.buildArgsFromGuideTemperature(
                serverObjectId = serverObjectId,
            )
        )
    }

    /**
     * Only the video id is sent to the video activity.
     */
    override fun navigateToVideo(video: Video) {
        navigateTo(
            actionId = R.id.action_global_to_videoActivity,
            args = VideoActivity.buildArgsWithVideoId(video.videoId)
        )
    }

    override fun onContentLoaded() {
        if (contentLoadedJob?.isActive == true) return
        contentLoadedJob = viewModelScope.launch(Dispatchers.IO) {
            // Once Loaded, later calls do nothing. A call made before that waits 100 ms and sets
            // Loaded; calls arriving during that wait are ignored, so observers see Loaded once.
            if (_contentState.value == ContentStateUi.Loaded) return@launch
            delay(100L)
            _contentState.value = ContentStateUi.Loaded
        }
    }

    override fun onContentSomeError() {
        // This sets SomeError unconditionally. An onContentLoaded coroutine still in its 100 ms
        // delay is cancelled, so it does not replace SomeError with Loaded.
        contentLoadedJob?.cancel()
        // Even after an error, a later onContentLoaded call can still move the state to Loaded.
        // Its check only skips when the state is already Loaded, and the cancelled job no longer
        // counts as active.
        viewModelScope.launch {
            _contentState.value = ContentStateUi.SomeError
        }
    }

    /**
     * Reads the current value, so a tap before loading ends does nothing. Only a plant guide whose
     * header is an ImageComplex opens the gallery. Generic guides and NoImage headers are ignored.
     */
    fun onTitleImageClicked() {
        when (val guide = _guideData.value) {
            is Guide.GuideWithPlant -> {
                (guide.headerImage as? ImageUi.ImageComplex)?.imageSource?.let {
                    navigateTo(
                        actionId = R.id.action_objectInfoV21GuideFragment_to_galleryFragment,
                        args = GalleryFragment.buildArgsPlant(imageSource = it)
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * The same call both adds and removes the bookmark, and the new state reaches
     * isInBookmarkState only through the repository's preview updates. The analytics event fires
     * on either direction of the toggle, and only when the tag has an analytics mapping.
     */
    fun onTopBookmarkClicked() {
        contentInteractor.addOrDeleteBookmarkById(contentIdGuide)
        params.objectGuideType.toTagIdentifier().toAnalytic()
            ?.let { tag ->
                trackerContentExplore.trackBookmarkBtn(
                    filter = tag,
                    type = IContentExploreEventsTracker.Type.GUIDE
                )
            }
    }

    /**
     * Content ids that toContentId returns for each guide type. They must match the ids the
     * content repository stores for the bookmark and read lookups to find anything.
     */
    companion object {
        private const val FERTILIZING = "fertilizing-guide"
        private const val HUMIDITY = "humidity-guide"
        private const val PESTS_AND_DISEASES = "pestes-and-diseases-guide"
        private const val REPOTTING = "repotting-guide"
        private const val SOIL = "soil-guide"
        private const val SUNLIGHT = "sunlight-guide"
        private const val TEMPERATURE = "temperature-guide"
        private const val WATERING_FLOWERING = "watering-flowering-guide"
        private const val WATERING_FOLIAGE = "watering-foliage-guide"
        private const val WATERING_HERBS = "watering-herbs-guide"
        private const val WATERING_SHRUBS = "watering-shrubs-guide"
        private const val WATERING_SUCCULENTS = "watering-succulents-guide"
        private const val WATERING_TREES = "watering-trees-guide"
        private const val WATERING_VEGETABLES = "watering-vegetables-guide"
    }
}
