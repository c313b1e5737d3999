/*
 * Loads one mushroom's details for the screen opened from recognition results or from history, and
 * turns taps on that screen into navigation. At construction the params variant selects a
 * strategy, and the init block starts a background load with it. The load publishes its outcome
 * through objectInfoState: it starts as loading, then becomes success with a container of object
 * info plus two images, or error. The click handlers share no state with the load; they only
 * navigate or log a tracking event.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.mushroom

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.BaseMushroomInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.IMushroomInfoInResultsState
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class MushroomInResultsViewModel(
    params: MushroomInResultsParams,
    objectRepository: IObjectRepository,
    private val imageRepository: IImageRepository,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker
) : BaseMushroomInfoViewModel(objectRepository), IMushroomInfoInResultsState {

    /**
     * Chosen once from params; the when has no else branch, so every params variant must map to a
     * strategy here. History entries carry a server image id, while fresh recognitions carry a
     * local user image id.
     */
    private val strategy: MushroomInfoStrategy = when(params) {
        is MushroomInResultsParams.FromHistory -> {
            FromHistoryStrategy(
                params.serverObjectId,
                params.serverImageId,
                params.plantImageId
            )
        }
        is MushroomInResultsParams.FromRecognition -> {
            FromRecognitionStrategy(
                params.serverObjectId,
                params.plantImageId,
                params.localUserImageId
            )
        }
    }

    /**
     * Only runLoadDataByStrategy writes this flow, and each load sets it once, to either success
     * or error.
     */
    private val _objectInfoState: MutableStateFlow<ObjectInfoState<MushroomObjectInfoContainer>> = MutableStateFlow(
        ObjectInfoState.loading()
    )
    override val objectInfoState: StateFlow<ObjectInfoState<MushroomObjectInfoContainer>> = _objectInfoState.asStateFlow()

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below strategy and _objectInfoState or it would read them before they are set.
     */
    init {
        runLoadDataByStrategy(strategy)
    }

    /**
     * Runs on the IO dispatcher; the returned Job is not kept, so the load is cancelled only when
     * viewModelScope is. The image lookups happen only after object info succeeds; on failure they
     * are skipped and the error is published.
     */
    private fun runLoadDataByStrategy(strategy: MushroomInfoStrategy) = viewModelScope.launch(Dispatchers.IO) {
        strategy.getObjectInfo()
            .onSuccess { objectInfo ->
                val userImage = strategy.getUserImage()
                val mushroomImage = strategy.getMushroomImage()
                _objectInfoState.value = ObjectInfoState.success(
                    buildObjectInfoContainer(objectInfo, mushroomImage, userImage)
                )
            }
            .onFailure { error ->
                _objectInfoState.value = ObjectInfoState.error(error)
            }
    }

    override fun onGalleryImageClicked(imageSource: ImageSource) {
        navigateTo(
            R.id.action_mushroomInResultsFragment_to_galleryFragment,
            GalleryFragment.buildArgsMushroom(imageSource)
        )
    }

    override fun onRelativeObjectClicked(objectId: String) {
        navigateTo(
            R.id.action_mushroomInResultsFragment_to_mushroomInfoFragment,
            MushroomInfoFragment.buildArgsFromRelativeObject(objectId)
        )
    }

    override fun onSubscriptionBannerCardClicked() {
        // The event is logged before navigating, with the same banner source reported to the
        // tracker and passed to the subscription screen.
        trackerSubscriptionEvents.trackSubsBannerCardClicked(ISubscriptionEventsTracker.From.OBJECT_MUSHROOM_DESCR)
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.OBJECT_MUSHROOM_DESCR)
        )
    }

    override fun onWikiBtnClicked(url: String) {
        navigateOpenUrlInApp(url)
    }

    /**
     * Unlike the single-image overload above, this one passes the whole list with the tapped
     * position, so the gallery can open on that item.
     */
    override fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>) {
        navigateTo(
            R.id.action_mushroomInResultsFragment_to_galleryFragment,
            GalleryFragment.buildArgsMushroom(images, selectedPosition)
        )
    }

    interface MushroomInfoStrategy {
        suspend fun getObjectInfo(): Result<MushroomObjectInfo>
        suspend fun getUserImage(): ImageUi
        suspend fun getMushroomImage(): ImageUi
    }

    /**
     * Inner, so it can use the outer view model's repositories. Both image ids may be null and go
     * straight through toImageUi.
     */
    inner class FromHistoryStrategy(
        val serverObjectId: String,
        val serverImageId: String?,
        val plantImageId: String?
    ) : MushroomInfoStrategy {
        override suspend fun getObjectInfo(): Result<MushroomObjectInfo> = objectRepository.getMushroomObjectInfo(serverObjectId)
        override suspend fun getUserImage(): ImageUi = serverImageId.toImageUi()
        override suspend fun getMushroomImage(): ImageUi = plantImageId.toImageUi()
    }

    inner class FromRecognitionStrategy(
        val serverObjectId: String,
        val plantImageId: String?,
        val userImageId: Long
    ) : MushroomInfoStrategy {
        override suspend fun getObjectInfo(): Result<MushroomObjectInfo> = objectRepository.getMushroomObjectInfo(serverObjectId)
        /**
         * The user photo is looked up locally by id. A missing record yields NoImage rather than
         * an error, so the screen still loads without it.
         */
        override suspend fun getUserImage(): ImageUi {
            val userImage = imageRepository.getById(userImageId)
            return if (userImage != null) ImageUi.ImageComplex(ImageSource.Local(userImage)) else ImageUi.NoImage
        }

        override suspend fun getMushroomImage(): ImageUi = plantImageId.toImageUi()
    }
}
