/*
 * Drives the insect description screen. On creation it picks a loading strategy from the params,
 * fetches the insect info on the IO dispatcher and publishes loading, success or error through a
 * state flow. User actions on the screen (bookmarks, content cards, gallery images, resistant
 * plants, the subscription banner and the wiki link) are turned into analytics events and
 * navigation calls handled by the base view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IInsectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.trackActionBookmarkBtn
import org.belrelix.wtplant.app.view.explore.trackOpenEvent
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.InsectObjectInfoContainer
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class InsectInfoViewModel(
    params: InsectInfoParams,
    objectRepository: IObjectRepository,
    private val contentInteractor: IContentInteractor,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
    private val trackerInsectInfoEvents: IInsectInfoEventsTracker,
    private val trackerContentExplore: IContentExploreEventsTracker,
) : BaseInsectInfoViewModel(objectRepository), IInsectInfoState {

    /**
     * Read-only view of the screen state. It starts as loading and changes once, to success or
     * error, when the single load finishes.
     */
    override val objectInfoState: StateFlow<ObjectInfoState<InsectObjectInfoContainer>>
    private val _objectInfoState: MutableStateFlow<ObjectInfoState<InsectObjectInfoContainer>>

    /**
     * There is no else branch, so every kind of params needs its own branch here. Right now the
     * only kind is FromSimilar, which gives a strategy that loads by object id.
     */
    private val strategy: FromSimilarObjectStrategy = when (params) {
        is InsectInfoParams.FromSimilar -> FromSimilarObjectStrategy(params.objectId)
    }

    /**
     * Both flows are set before the load starts because the launched coroutine writes to the
     * mutable flow.
     */
    init {
        _objectInfoState = MutableStateFlow(ObjectInfoState.loading())
        objectInfoState = _objectInfoState.asStateFlow()
        runLoadDataByStrategy(strategy)
    }

    private fun runLoadDataByStrategy(strategy: InsectInfoStrategy) {
        // Runs on the IO dispatcher, so state updates come from a background thread; collectors
        // read them through the StateFlow.
        viewModelScope.launch(Dispatchers.IO) {
            strategy.getObjectInfo()
                .onSuccess { info ->
                    strategy.trackViewInsectInfo()
                    _objectInfoState.value = ObjectInfoState.success(buildObjectInfoContainer(info))
                }
                .onFailure { error ->
                    _objectInfoState.value = ObjectInfoState.error(error)
                }
        }
    }

    override fun onBookmarkClicked(item: ExploreContentItemUi) {
        // The same call handles both adding and removing, so each click toggles the item's
        // bookmark state.
        contentInteractor.addOrDeleteBookmarkById(item.contentId)
        trackerContentExplore.trackActionBookmarkBtn(item)
    }

    /**
     * isContentFromSurvey is not used. The open event is always tagged as coming from the insect
     * description.
     */
    override fun onContentItemClicked(item: ExploreContentItemUi, isContentFromSurvey: Boolean) {
        trackerContentExplore.trackOpenEvent(item, IContentExploreEventsTracker.OpenFrom.INSECT_DESCR)
        navigateToExploreContent(item)
    }

    override fun onGalleryImageClicked(imageSource: ImageSource) {
        navigateTo(
            R.id.action_insectInfoFragment_to_galleryFragment,
            GalleryFragment.buildArgsInsect(imageSource)
        )
    }

    /**
     * Opens the gallery on the given image list, starting at selectedPosition.
     */
    override fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>) {
        navigateTo(
            R.id.action_insectInfoFragment_to_galleryFragment,
            GalleryFragment.buildArgsInsect(images, selectedPosition)
        )
    }

    /**
     * Only plants lead to a screen. Clicks on mushroom, insect and stone objects are ignored.
     */
    override fun onResistantObjectClicked(objectId: String, type: ObjectType) {
        when(type) {
            ObjectType.PLANT -> {
                navigateTo(
                    R.id.action_insectInfoFragment_to_plantInfoFragment,
                    PlantInfoFragment.buildArgsFromInsectDescription(objectId)
                )
            }
            ObjectType.MUSHROOM -> Unit
            ObjectType.INSECT -> Unit
            ObjectType.STONE -> Unit
        }
    }

    /**
     * The click is tracked before navigating, and both use the insect-description source.
     */
    override fun onSubscriptionBannerCardClicked() {
        trackerSubscriptionEvents.trackSubsBannerCardClicked(ISubscriptionEventsTracker.From.OBJECT_INSECT_DESCR)
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.OBJECT_INSECT_DESCR)
        )
    }

    override fun onWikiBtnClicked(url: String) = navigateOpenUrlInApp(url)

    /**
     * Says how the info is fetched and which view event goes with it, so the load routine stays
     * the same for each entry point.
     */
    interface InsectInfoStrategy {
        suspend fun getObjectInfo(): Result<InsectObjectInfo>
        fun trackViewInsectInfo()
    }

    /**
     * Inner so it can use the view model's insect-info tracker. It reports the view in the
     * similar-insect mode.
     */
    inner class FromSimilarObjectStrategy(private val objectId: String) : InsectInfoStrategy {
        override suspend fun getObjectInfo(): Result<InsectObjectInfo> = objectRepository.getInsectObjectInfo(objectId)
        override fun trackViewInsectInfo() = trackerInsectInfoEvents.trackViewInsectDescr(IInsectInfoEventsTracker.Mode.SIMILAR_INSECT)
    }
}
