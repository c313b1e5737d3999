/*
 * Backs the mushroom info screen. On construction it picks a loading strategy from the navigation
 * params, fetches the mushroom info on the IO dispatcher, and publishes loading, success or error
 * through a state flow. A successful load fires a screen-shown analytics event once, with a mode
 * that depends on the strategy. User actions (back, gallery, related mushroom, subscription
 * banner, wiki, share) become navigation or share calls. Sharing reads the object id from the
 * current success state, so it does nothing until a load has succeeded.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewMushroomEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewMushroomEventsTracker.Mode
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.usecases.share.ISharePlantInfoUseCase
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class MushroomInfoViewModel(
    params: MushroomInfoParams,
    objectRepository: IObjectRepository,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
    private val sharePlantInfoUseCase: ISharePlantInfoUseCase,
    private val trackerViewMushroom: IViewMushroomEventsTracker,
) : BaseMushroomInfoViewModel(objectRepository), IMushroomInfoState {

    /**
     * Search and search-with-filters share one strategy class. The filters flag only changes the
     * analytics mode.
     */
    private val strategy: MushroomInfoStrategy = params.let { params ->
        when (params) {
            is MushroomInfoParams.FromSearch -> FromSearchStrategy(params.searchItem, false)
            is MushroomInfoParams.FromSearchFilters -> FromSearchStrategy(params.searchItem, true)
            is MushroomInfoParams.FromRelativeObject -> FromRelativeObjectStrategy(params.objectId)
        }
    }

    /**
     * Starts as loading. Only runLoadDataByStrategy writes it, after the fetch completes.
     */
    private val _objectInfoState = MutableStateFlow<ObjectInfoState<MushroomObjectInfoContainer>>(ObjectInfoState.loading())
    override val objectInfoState: StateFlow<ObjectInfoState<MushroomObjectInfoContainer>> = _objectInfoState.asStateFlow()

    /**
     * Marks whether the screen-shown event has gone out, so it is tracked at most once.
     */
    private val screenEventSent = AtomicBoolean(false)

    init {
        // Property initializers run in declaration order before this block, so strategy is already
        // set when the fetch starts here.
        runLoadDataByStrategy(strategy)
    }

    override fun onBackPressed() {
        doBackNavigation()
    }

    private fun doBackNavigation() {
        navigateBack()
    }

    override fun onGalleryImageClicked(imageSource: ImageSource) {
        navigateTo(
            R.id.action_mushroomInfoFragment_to_galleryFragment,
            GalleryFragment.buildArgsMushroom(imageSource),
        )
    }

    /**
     * Opens another instance of this same screen for the related mushroom, loaded by id through
     * FromRelativeObjectStrategy.
     */
    override fun onRelativeObjectClicked(objectId: String) {
        navigateTo(
            R.id.action_mushroomInfoFragment_to_mushroomInfoFragment,
            MushroomInfoFragment.buildArgsFromRelativeObject(objectId),
        )
    }

    fun onShareBtnClicked() {
        shareMushroom()
    }

    override fun onSubscriptionBannerCardClicked() {
        // The banner click is tracked before navigating to the subscription screen.
        trackerSubscriptionEvents.trackSubsBannerCardClicked(ISubscriptionEventsTracker.From.OBJECT_MUSHROOM_DESCR)
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.OBJECT_MUSHROOM_DESCR),
        )
    }

    /**
     * Returns null while loading or after an error. The Success match uses a star projection, so
     * the container is cast back to reach objectInfo.
     */
    private fun getObjectInfoCache(): MushroomObjectInfo? {
        return (_objectInfoState.value as? ObjectInfoState.Success<*>)
            ?.container
            ?.let { container ->
                container as MushroomObjectInfoContainer
            }
            ?.objectInfo
    }

    private fun runLoadDataByStrategy(strategy: MushroomInfoStrategy) {
        viewModelScope.launch(Dispatchers.IO) {
            // On success the analytics event is sent before the state is published. On failure
            // only an error state carrying the exception is built.
            val result = strategy.getObjectInfo()
            val objectInfoState: ObjectInfoState<MushroomObjectInfoContainer> = result.fold(
                { objectInfo ->
                    sendViewMushroomScreenEvent()
                    ObjectInfoState.success(buildObjectInfoContainer(objectInfo))
                },
                { exception -> ObjectInfoState.error(exception) },
            )

            // Written from the IO dispatcher; MutableStateFlow accepts writes from any thread, and
            // collectors receive the new state.
            _objectInfoState.value = objectInfoState
        }
    }

    // The screen-shown event is tracked only once per view model
    private fun sendViewMushroomScreenEvent() {
        // getAndSet returns the previous value and sets true in one step. Only the first caller
        // sees false and runs the strategy's analytics.
        if (screenEventSent.getAndSet(true).not()) {
            strategy.analyticFun()
        }
    }

    private fun shareMushroom() {
        viewModelScope.launch(Dispatchers.IO) {
            // If no load has succeeded, or serverObjectId is null, nothing happens. If the use
            // case returns no link, return@let leaves without sharing.
            getObjectInfoCache()?.serverObjectId?.let { objectId ->
                val link = sharePlantInfoUseCase(objectId, ObjectType.MUSHROOM) ?: return@let
                shareContent(link)
            }
        }
    }

    override fun onWikiBtnClicked(url: String) {
        navigateOpenUrlInApp(url)
    }

    /**
     * Declared inner so it can use objectRepository and trackerViewMushroom from the enclosing
     * view model.
     */
    open inner class FromSearchStrategy(
        private val searchItem: SearchItem,
        private val isFromFilters: Boolean,
    ) : MushroomInfoStrategy {

        override suspend fun getObjectInfo(): Result<MushroomObjectInfo> {
            return objectRepository.getMushroomObjectInfo(searchItem.serverObjectId)
        }

        /**
         * The getter builds a new lambda on each access. For example, isFromFilters true gives
         * Mode.SEARCH_FILTERS, and false gives Mode.SEARCH.
         */
        override val analyticFun: () -> Unit
            get() = {
                val mode = when {
                    isFromFilters -> Mode.SEARCH_FILTERS
                    else -> Mode.SEARCH
                }
                trackerViewMushroom.trackScreenShown(mode)
            }
    }

    open inner class FromRelativeObjectStrategy(
        private val objectId: String,
    ) : MushroomInfoStrategy {

        override suspend fun getObjectInfo(): Result<MushroomObjectInfo> {
            return objectRepository.getMushroomObjectInfo(objectId)
        }

        override val analyticFun: () -> Unit
            get() = { trackerViewMushroom.trackScreenShown(Mode.RELATIVE_OBJECT) }
    }


    /**
     * getObjectInfo supplies the screen data. analyticFun is the screen-shown event, invoked only
     * after the first successful load.
     */
    interface MushroomInfoStrategy {
        suspend fun getObjectInfo(): Result<MushroomObjectInfo>

        val analyticFun: () -> Unit
    }

    /**
     * Overload for a set of images that opens the gallery at the tapped position. The overload
     * above opens a single image source.
     */
    override fun onGalleryImageClicked(
        selectedPosition: Int,
        images: List<ImageSource>,
    ) {
        navigateTo(
            R.id.action_mushroomInfoFragment_to_galleryFragment,
            GalleryFragment.buildArgsMushroom(images, selectedPosition),
        )
    }
}
