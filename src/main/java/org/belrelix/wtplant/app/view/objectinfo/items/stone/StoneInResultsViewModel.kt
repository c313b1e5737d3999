/*
 * Loads the information for one stone on a results screen, publishes it as a state flow, and turns
 * the screen's clicks into navigation, some of them tracked for analytics. The params object picks
 * one of two strategies, which fetch the object info and the stone image the same way and differ
 * only in where the user's image comes from. Loading starts as soon as the view model is created
 * and runs on the IO dispatcher. The state begins as loading and then becomes either an error,
 * when the object info fetch fails, or a success holding the built container.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.stone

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
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.objectinfo.item.stone.BaseStoneInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.stone.IStoneInfoInResultsState
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.StoneObjectInfoContainer
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class StoneInResultsViewModel(
    params: StoneInResultsParams,

    objectRepository: IObjectRepository,
    private val imageRepository: IImageRepository,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
    private val trackerStoneInfoEvents: IStoneInfoEventsTracker,
) : BaseStoneInfoViewModel(objectRepository), IStoneInfoInResultsState {

    /**
     * Only the loader writes this. It starts as loading so the screen has a state before the
     * coroutine finishes.
     */
    private val _objectInfoState = MutableStateFlow<ObjectInfoState<StoneObjectInfoContainer>>(ObjectInfoState.loading())
    override val objectInfoState: StateFlow<ObjectInfoState<StoneObjectInfoContainer>> = _objectInfoState.asStateFlow()

    /**
     * Picks the strategy from the sealed params type. For history the user image is a server image
     * id; for recognition it is a local image record id.
     */
    private val strategy: StoneInfoStrategy = when (params) {
        is StoneInResultsParams.FromHistory -> FromHistoryStrategy(
            serverObjectId = params.serverObjectId,
            serverImageId = params.serverImageId,
            plantImageId = params.stoneImageId
        )
        is StoneInResultsParams.FromRecognition -> FromRecognitionStrategy(
            serverObjectId = params.serverObjectId,
            plantImageId = params.stoneImageId,
            userImageId = params.localUserImageId
        )
    }

    /**
     * This must stay below the strategy property, because Kotlin runs initializers in declaration
     * order and the strategy would not be set yet if this block came first.
     */
    init {
        runLoadDataByStrategy(strategy)
    }

    private fun runLoadDataByStrategy(strategy: StoneInfoStrategy) {
        // Repository work runs off the main thread, and the job is cancelled with the view model.
        viewModelScope.launch(Dispatchers.IO) {
            val objectInfo = strategy.getObjectInfo()
                .onFailure { error ->
                    _objectInfoState.value = ObjectInfoState.error(error)
                    // Returning here skips the image lookups and leaves the state as error, so the
                    // getOrThrow below only runs on success and cannot throw.
                    return@launch
                }
                .getOrThrow()
            // The images are fetched one after the other, and only after the object info has
            // loaded.
            val userImage = strategy.getUserImage()
            val stoneImage = strategy.getStoneImage()

            buildObjectInfoContainer(
                objectInfo,
                stoneImage,
                userImage
            )
                .also { container ->
                    _objectInfoState.value = ObjectInfoState.success(container)
                }
        }
    }

    /**
     * Opens the gallery on a single image; the overload further down opens it on a list at a
     * chosen position.
     */
    override fun onGalleryImageClicked(imageSource: ImageSource) {
        navigateTo(
            R.id.action_stoneInResultsFragment_to_galleryFragment,
            GalleryFragment.buildArgsStone(imageSource)
        )
    }

    override fun onOccurrenceClicked(lat: Double, lon: Double) {
        // The click is tracked before the app navigates away.
        trackerStoneInfoEvents.trackMapItemClicked()
        // The coordinates go into the map query in latitude, longitude order, so 48.5 and 2.3 give
        // q=48.5,2.3.
        navigateOpenUrlInApp("http://maps.google.com/maps?q=$lat,$lon")
    }

    override fun onSimilarStoneClicked(objectId: String) {
        navigateTo(
            R.id.action_stoneInResultsFragment_to_stoneInfoFragment,
            StoneInfoFragment.buildArgs(objectId)
        )
    }

    override fun onSubscriptionBannerCardClicked() {
        // The source value is passed both to the tracker and to the subscription screen's args.
        trackerSubscriptionEvents.trackSubsBannerCardClicked(ISubscriptionEventsTracker.From.OBJECT_STONE_DESCR)
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.OBJECT_STONE_DESCR)
        )
    }

    /**
     * The video click is tracked with the rock description source, then the video screen opens
     * with only the id.
     */
    override fun onVideoClicked(videoId: String) {
        trackerStoneInfoEvents.trackOpenVideo(IStoneInfoEventsTracker.From.ROCK_DESCR)
        navigateTo(
            R.id.action_global_to_videoActivity,
            VideoActivity.buildArgsWithVideoId(videoId)
        )
    }

    override fun onWikiBtnClicked(url: String) {
        navigateOpenUrlInApp(url)
    }

    /**
     * The position is passed with the list so the gallery can open on the tapped image.
     */
    override fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>) {
        navigateTo(
            R.id.action_stoneInResultsFragment_to_galleryFragment,
            GalleryFragment.buildArgsStone(images, selectedPosition)
        )
    }

    /**
     * Both images come from stored ids through toImageUi, so no repository lookup is needed for
     * them.
     */
    inner class FromHistoryStrategy(
        val serverObjectId: String,
        val serverImageId: String?,
        val plantImageId: String?,
    ) : StoneInfoStrategy {
        override suspend fun getObjectInfo(): Result<StoneObjectInfo> {
            return objectRepository.getStoneObjectInfo(serverObjectId)
        }

        override suspend fun getStoneImage(): ImageUi {
            return plantImageId.toImageUi()
        }

        override suspend fun getUserImage(): ImageUi {
            return serverImageId.toImageUi()
        }
    }

    inner class FromRecognitionStrategy(
        val serverObjectId: String,
        val plantImageId: String?,
        val userImageId: Long,
    ) : StoneInfoStrategy {
        override suspend fun getObjectInfo(): Result<StoneObjectInfo> {
            return objectRepository.getStoneObjectInfo(serverObjectId)
        }

        override suspend fun getStoneImage(): ImageUi {
            return plantImageId.toImageUi()
        }

        /**
         * Looks up the local record by id. A missing record gives NoImage instead of failing the
         * whole load.
         */
        override suspend fun getUserImage(): ImageUi {
            return imageRepository.getById(userImageId)?.let {
                ImageUi.ImageComplex(ImageSource.Local(it))
            } ?: ImageUi.NoImage
        }
    }

    /**
     * getObjectInfo is the only call whose failure can stop loading; the two image methods always
     * return an ImageUi value.
     */
    interface StoneInfoStrategy {
        suspend fun getObjectInfo(): Result<StoneObjectInfo>
        suspend fun getStoneImage(): ImageUi
        suspend fun getUserImage(): ImageUi
    }
}
