/*
 * Backs the insect description screen reached from identification results. It picks a loading
 * strategy from the params, loads the insect info and two images once on an IO coroutine, and
 * publishes loading, error or success through a StateFlow. Click handlers turn UI events into
 * tracker calls and navigation actions. Both strategies fetch the object the same way. They differ
 * in where the user image comes from: a server image id for history entries, or a local image
 * record after a fresh recognition.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.insect

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.trackActionBookmarkBtn
import org.belrelix.wtplant.app.view.explore.trackOpenEvent
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.objectinfo.item.insect.BaseInsectInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.insect.IInsectInfoInResultsState
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.InsectObjectInfoContainer
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class InsectInResultsViewModel(
    params: InsectInResultsParams,
    objectRepository: IObjectRepository,
    private val imageRepository: IImageRepository,
    private val contentInteractor: IContentInteractor,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
    private val trackerContentExplore: IContentExploreEventsTracker
) : BaseInsectInfoViewModel(objectRepository), IInsectInfoInResultsState {

    /**
     * This must be declared before the init block that reads it, because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    private val strategy = when (params) {
        is InsectInResultsParams.FromHistory -> {
            // For history entries the server image id becomes the user image, and the insect image
            // id is passed in the slot the class names plantImageId.
            FromHistoryStrategy(
                params.serverObjectId,
                params.serverImageId,
                params.insectImageId
            )
        }

        is InsectInResultsParams.FromRecognition -> {
            FromRecognitionStrategy(
                params.serverObjectId,
                params.insectImageId,
                params.localUserImageId
            )
        }
    }

    /**
     * Starts as loading so the screen shows progress until runLoadDataByStrategy sets error or
     * success. Nothing in this class sets it back to loading.
     */
    private val _objectInfoState = MutableStateFlow<ObjectInfoState<InsectObjectInfoContainer>>(ObjectInfoState.loading())
    /**
     * Read-only view for the UI. Only this class writes the backing flow.
     */
    override val objectInfoState: StateFlow<ObjectInfoState<InsectObjectInfoContainer>> = _objectInfoState.asStateFlow()

    init {
        // Loading starts when the ViewModel is constructed, so it runs once per ViewModel
        // instance, not each time the view is recreated.
        runLoadDataByStrategy(strategy)
    }

    override fun onSubscriptionBannerCardClicked() {
        trackerSubscriptionEvents.trackSubsBannerCardClicked(ISubscriptionEventsTracker.From.OBJECT_INSECT_DESCR)
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.OBJECT_INSECT_DESCR)
        )
    }

    override fun onResistantObjectClicked(objectId: String, type: ObjectType) {
        // Only plants have a destination. Tapping a mushroom, stone or insect does nothing.
        when (type) {
            ObjectType.PLANT -> {
                navigateTo(
                    R.id.action_insectInResultsFragment_to_plantInfoFragment,
                    PlantInfoFragment.buildArgsFromInsectDescription(objectId)
                )
            }
            ObjectType.MUSHROOM, ObjectType.STONE, ObjectType.INSECT -> { /* NOP */ }
        }
    }

    override fun onGalleryImageClicked(imageSource: ImageSource) {
        navigateTo(
            R.id.action_insectInResultsFragment_to_galleryFragment,
            GalleryFragment.buildArgsInsect(imageSource)
        )
    }

    override fun onWikiBtnClicked(url: String) {
        navigateOpenUrlInApp(url)
    }

    /**
     * Toggles the bookmark by content id and then tracks the tap. The passed item is not changed
     * here.
     */
    override fun onBookmarkClicked(item: ExploreContentItemUi) {
        contentInteractor.addOrDeleteBookmarkById(item.contentId)
        trackerContentExplore.trackActionBookmarkBtn(item)
    }

    override fun onContentItemClicked(item: ExploreContentItemUi, isContentFromSurvey: Boolean) {
        // isContentFromSurvey is not read. The open event always reports INSECT_DESCR as its
        // origin.
        trackerContentExplore.trackOpenEvent(item, IContentExploreEventsTracker.OpenFrom.INSECT_DESCR)
        navigateToExploreContent(item)
    }

    /**
     * Opens the gallery on the whole image list, starting at selectedPosition, unlike the
     * single-image overload above.
     */
    override fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>) {
        navigateTo(
            R.id.action_insectInResultsFragment_to_galleryFragment,
            GalleryFragment.buildArgsInsect(images, selectedPosition)
        )
    }

    private fun runLoadDataByStrategy(strategy: InsectInfoStrategy) {
        // Runs on Dispatchers.IO, so the repository and image lookups stay off the main thread.
        // StateFlow.value may be set from this thread.
        viewModelScope.launch(Dispatchers.IO) {
            val objectResult = strategy.getObjectInfo()
            val noExceptionOrNull = objectResult.exceptionOrNull()
            // A failed lookup ends the load early. For example, Result.failure(e) sets error(e),
            // and neither image getter is called.
            if (noExceptionOrNull != null) {
                _objectInfoState.value = ObjectInfoState.error(noExceptionOrNull)
                return@launch
            }
            // The user image is loaded before the insect image
            val userImage = strategy.getUserImage()
            val insectImage = strategy.getInsectImage()
            // getOrThrow cannot throw here, because the failure case has already returned above.
            _objectInfoState.value = ObjectInfoState.success(
                buildObjectInfoContainer(
                    objectResult.getOrThrow(),
                    insectImage,
                    userImage
                )
            )
        }
    }

    //region Strategy
    sealed interface InsectInfoStrategy {
        suspend fun getObjectInfo(): Result<InsectObjectInfo>
        suspend fun getUserImage(): ImageUi
        suspend fun getInsectImage(): ImageUi
    }

    /**
     * Both images come from ids that are already known, so only getObjectInfo touches a
     * repository.
     */
    inner class FromHistoryStrategy(
        val serverObjectId: String,
        val serverImageId: String?,
        val plantImageId: String?
    ) : InsectInfoStrategy {

        override suspend fun getObjectInfo(): Result<InsectObjectInfo> {
            return objectRepository.getInsectObjectInfo(serverObjectId)
        }

        /**
         * A null serverImageId is still passed to toImageUi, which decides how a missing id is
         * shown.
         */
        override suspend fun getUserImage(): ImageUi =
            serverImageId.toImageUi()

        override suspend fun getInsectImage(): ImageUi =
            plantImageId.toImageUi()
    }

    inner class FromRecognitionStrategy(
        val serverObjectId: String,
        val insectImageId: String?,
        val userImageId: Long
    ) : InsectInfoStrategy {

        override suspend fun getObjectInfo(): Result<InsectObjectInfo> {
            return objectRepository.getInsectObjectInfo(serverObjectId)
        }

        override suspend fun getUserImage(): ImageUi {
            // Looks up the image saved locally during recognition by its numeric id.
            val imageSourceFile = imageRepository.getById(userImageId)
            return if (imageSourceFile != null) {
                ImageUi.ImageComplex(ImageSource.Local(imageSourceFile))
            } else {
                ImageUi.NoImage
            }
        }

        override suspend fun getInsectImage(): ImageUi =
            insectImageId.toImageUi()
    }
    //endregion
}
