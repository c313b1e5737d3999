/*
 * Drives a stone detail screen. On creation it picks a loading strategy from the params, fetches
 * the stone info on the IO dispatcher, wraps it for display and publishes loading, success or
 * error through a state flow. The strategy supplies both the repository call and the view
 * analytics event, so the load path itself does not depend on the param kind. Screen actions
 * arrive as overrides that record analytics where needed and then hand off to navigateTo or
 * navigateOpenUrlInApp.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.stone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IStoneInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.StoneObjectInfoContainer
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class StoneInfoViewModel(
    params: StoneInfoParams,
    objectRepository: IObjectRepository,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
    private val trackerStoneInfoEvents: IStoneInfoEventsTracker,
) : BaseStoneInfoViewModel(objectRepository), IStoneInfoState {

    /**
     * Used as an expression, this when must cover every params subtype, so each new
     * StoneInfoParams kind needs its own strategy branch here before it will compile.
     */
    private val strategy: StoneInfoStrategy = when (params) {
        is StoneInfoParams.FromSimilar -> FromSimilarObjectStrategy(params.objectId)
    }

    /**
     * Starts in loading so the screen can show progress before the first fetch ends; only the
     * coroutine in runLoadDataByStrategy replaces it.
     */
    private val _objectInfoState = MutableStateFlow<ObjectInfoState<StoneObjectInfoContainer>>(ObjectInfoState.loading())
    override val objectInfoState: StateFlow<ObjectInfoState<StoneObjectInfoContainer>> = _objectInfoState.asStateFlow()

    init {
        // Init blocks run in declaration order after the property initializers above, so strategy
        // and the state flow already exist when loading starts; moving this block higher would
        // touch them before they are set.
        runLoadDataByStrategy(strategy)
    }

    private fun runLoadDataByStrategy(strategy: StoneInfoStrategy) {
        viewModelScope.launch(Dispatchers.IO) {
            // Result.fold turns a success into a container and a failure into an error state, so
            // the view event is tracked only for a stone that actually loaded.
            val newState: ObjectInfoState<StoneObjectInfoContainer> = strategy.getObjectInfo().fold(
                onSuccess = { stoneObjectInfo ->
                    strategy.trackViewStoneInfo()
                    val objectInfoContainer = buildObjectInfoContainer(stoneObjectInfo)
                    ObjectInfoState.success(objectInfoContainer)
                },
                onFailure = { e -> ObjectInfoState.error(e) },
            )
            // Setting a MutableStateFlow value from the IO thread is allowed, and collectors
            // receive the latest state.
            _objectInfoState.value = newState
        }
    }

    /**
     * Opens the gallery on a single image; the overload at the end of the class passes a full list
     * with a starting position.
     */
    override fun onGalleryImageClicked(imageSource: ImageSource) {
        val startNode = R.id.action_stoneInfoFragment_to_galleryFragment
        val args = GalleryFragment.buildArgsStone(imageSource)
        navigateTo(startNode, args)
    }

    override fun onOccurrenceClicked(lat: Double, lon: Double) {
        trackerStoneInfoEvents.trackMapItemClicked()
        // The map click is tracked before leaving; each coordinate is inserted as raw Double text,
        // so 48.5 and -2.25 give the query 48.5,-2.25.
        navigateOpenUrlInApp("http://maps.google.com/maps?q=$lat,$lon")
    }

    override fun onSimilarStoneClicked(objectId: String) {
        // Navigates from the stone screen to a new copy of itself for the chosen similar stone.
        val startNode = R.id.action_stoneInfoFragment_to_stoneInfoFragment
        val args = StoneInfoFragment.buildArgs(objectId)
        navigateTo(startNode, args)
    }

    override fun onSubscriptionBannerCardClicked() {
        // The banner click is recorded before navigation, tagged with the same stone description
        // origin that is passed to the subscription screen.
        trackerSubscriptionEvents.trackSubsBannerCardClicked(
            from = ISubscriptionEventsTracker.From.OBJECT_STONE_DESCR,
        )
        val startNode = R.id.action_global_dynamicSubscriptionFragment
        val args = DynamicSubscriptionFragment.buildArgs(
            source = DynamicSubscriptionArg.Source.OBJECT_STONE_DESCR
        )
        navigateTo(startNode, args)
    }

    override fun onVideoClicked(videoId: String) {
        // The open is tracked with the rock description origin before the video activity starts.
        trackerStoneInfoEvents.trackOpenVideo(from = IStoneInfoEventsTracker.From.ROCK_DESCR)
        val startNode = R.id.action_global_to_videoActivity
        val args = VideoActivity.buildArgsWithVideoId(videoId)
        navigateTo(startNode, args)
    }

    override fun onWikiBtnClicked(url: String) {
        navigateOpenUrlInApp(url)
    }

    /**
     * selectedPosition indexes images and is passed straight to the gallery args without a range
     * check.
     */
    override fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>) {
        val startNode = R.id.action_stoneInfoFragment_to_galleryFragment
        val args = GalleryFragment.buildArgsStone(images, selectedPosition)
        navigateTo(startNode, args)
    }

    // region HELPERS
    open inner class FromSimilarObjectStrategy(
        private val objectId: String,
    ) : StoneInfoStrategy {

        /**
         * Reaches the repository through the enclosing view model, which is why this strategy is
         * an inner class.
         */
        override suspend fun getObjectInfo(): Result<StoneObjectInfo> {
            return objectRepository.getStoneObjectInfo(objectId)
        }

        override fun trackViewStoneInfo() {
            // Marks this view as reached from a similar rock.
            trackerStoneInfoEvents.trackViewRockDescr(mode = IStoneInfoEventsTracker.Mode.SIMILAR_ROCK)
        }
    }

    /**
     * Each strategy pairs a suspend fetch with the view event that runStrategy fires only after
     * that fetch succeeds.
     */
    interface StoneInfoStrategy {
        suspend fun getObjectInfo(): Result<StoneObjectInfo>

        fun trackViewStoneInfo()
    }
    // endregion
}
