/*
 * Plant variant of a shared object-info view model. It supplies the mapping from the favourite
 * record to the button state and one strategy subclass per source. The tracked loading and
 * favourite flows are inherited. The tutorial strategy delays its rate-review prompt. The
 * temperature-guide strategy reads, observes, adds and removes favourites through the loaded
 * object info.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker
import org.belrelix.wtplant.app.data.model.ObjectInfoV2
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.objectinfo.v2.model.FavoriteState
import org.belrelix.wtplant.database.model.Favorite

class ObjectInfoV2PlantViewModel(
    objectInfoArgs: ObjectInfoArgs,
    headerMapper: HeaderMapper,
    favoriteAnimationArgsMapper: FavoriteAnimationArgsMapper,
    favoriteRepository: IFavoriteRepository,
    subscriptionRepository: ISubscriptionRepository,
    premiumRepository: IPremiumRepository,
    identifyPlantFree: IdentifyPlantFree,
    getUseCountFlow: GetUseCountFlow,
    trackerPlantIdentified: TrackerPlantIdentified,
    trackerViewResult: IViewResultEventsTracker,
    trackerBalancerTest: ITrackerBalancerTest,
    openAppSettingsUseCase: OpenAppSettingsUseCase
) : ObjectInfoV2ViewModel(
    objectInfoArgs = objectInfoArgs,
    headerMapper = headerMapper,
    favoriteAnimationArgsMapper = favoriteAnimationArgsMapper,
    favoriteRepository = favoriteRepository,
    subscriptionRepository = subscriptionRepository,
    premiumRepository = premiumRepository,
    identifyPlantFree = identifyPlantFree,
    getUseCountFlow = getUseCountFlow,
    trackerPlantIdentified = trackerPlantIdentified,
    trackerViewResult = trackerViewResult,
    trackerBalancerTest = trackerBalancerTest,
    openAppSettingsUseCase = openAppSettingsUseCase,
) {

    // The favorite button is hidden when the current strategy does not support favorites
    override fun favoriteState(
        favoriteFlow: Flow<Favorite?>
    ) : Flow<FavoriteState> {
        // When favourites are enabled, a non-null favourite gives IN_FAVORITES and null gives
        // NOT_IN_FAVORITES.
        return favoriteFlow
            .map { favorite ->
                if (strategy.favoriteEnabled)
                    if (favorite != null) FavoriteState.IN_FAVORITES else FavoriteState.NOT_IN_FAVORITES
                else
                    FavoriteState.DO_NOT_DISPLAY
            }
    }

    inner class FromRecognitionStrategy : Strategy() {

        override fun getAnalyticFun(switch: IViewResultEventsTracker.Switch): () -> Unit = {
            trackerViewResult
        }

        /**
         * The user image comes from the inherited loadUserImage.
         */
        override suspend fun getUserImage() = loadUserImage()
    }

    inner class FromTutorialStrategy : Strategy() {

        /**
         * Waits 2000 ms before posting the prompt; postValue hands the value to the main thread.
         */
        override fun showCustomRateReview() {
            viewModelScope.launch {
                delay(DELAY_SHOW_CUSTOM_RATE_AND_REVIEW_MILLI_SEC)
                showCustomRateReview.postValue(Unit)
            }
        }
    }

    inner class FromFeedStrategy : Strategy() {

        override fun getAnalyticFun(switch: IViewResultEventsTracker.Switch): () -> Unit = {
            trackerViewResult
        }
    }

    inner class FromSearchStrategy : Strategy() {

        override fun getAnalyticFun(switch: IViewResultEventsTracker.Switch): () -> Unit = {
            trackerViewResult
        }
    }

    inner class FromYardStrategy : Strategy() {

        override fun getAnalyticFun(switch: IViewResultEventsTracker.Switch): () -> Unit = {
            trackerViewResult
        }
    }

    inner class FromGuideTemperatureStrategy : Strategy() {

        override fun getAnalyticFun(switch: IViewResultEventsTracker.Switch): () -> Unit = {
            trackerViewResult
        }

        // Emits the loaded object, or null when loading failed
        override fun getObjectInfoFlow(): Flow<ObjectInfoV2?> = flow {
            val result = getObjectInfo()
            if (result is DataResult.Success) {
                emit(result.data)
            } else {
                emit(null)
            }
        }

        /**
         * flatMapLatest switches to the favourite of the loaded object's id, and emits null while
         * loading or after a failure.
         */
        override fun loadFavorite(): Flow<Favorite?> = objectInfoFlow.flatMapLatest { result ->
            if (result is DataResult.Success)
                favoriteRepository.loadFavoriteByObjectId(result.data.id)
            else
                flowOf(null)
        }

        /**
         * Uses only the first value. If the object is still loading the result is null; otherwise
         * the object is added once.
         */
        override suspend fun addFavorite() = objectInfoFlow.flatMapLatest { result ->
            if (result is DataResult.Success)
                flowOf(favoriteRepository.addFavorite(result.data))
            else
                flowOf(null)
        }.first()

        /**
         * Collects the object info flow without a terminating operator, so the removal runs for
         * the current loaded value and for each later Success while the scope lives.
         */
        override fun removeFavorite() {
            viewModelScope.launch {
                objectInfoFlow.collect { result ->
                    if (result is DataResult.Success) {
                        favoriteRepository.removeFavorite(result.data.id)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Delay before the tutorial's rate-review prompt, in milliseconds.
         */
        private const val DELAY_SHOW_CUSTOM_RATE_AND_REVIEW_MILLI_SEC = 2000L
    }
}
