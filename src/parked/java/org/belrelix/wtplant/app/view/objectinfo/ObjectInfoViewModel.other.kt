/*
 * Another ObjectInfoViewModel, driven by ObjectInfoArgs. It picks a strategy from the args and, in
 * init, collects that strategy's favourite flow. Each favourite is resolved to its
 * FavoriteWithLocalImage flow and published in favoriteWithLocalImageState. After each value, the
 * stored strategy is replaced with ObjectInFavoritesStrategy or rebuilt from the args; only the
 * reference changes, and the collection started in init keeps following the first strategy.
 * favoriteState and actionEventUi are mapped views for the screen.
 */
package org.belrelix.wtplant.app.view.objectinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.data.model.ObjectInfo
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.common.toModelUi
import org.belrelix.wtplant.app.view.objectinfo.model.FavoriteState
import org.belrelix.wtplant.app.view.util.ActionEventUi
import org.belrelix.wtplant.database.model.Favorite
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage

/**
 * Each implementation supplies the favourite flow for its source.
 */
interface ILoadDataStrategy {
    fun loadFavorite(): Flow<Favorite?>
}

class ObjectInfoViewModel(
    private val args: ObjectInfoArgs,
    private val favoriteRepository: IFavoriteRepository,
    private val trackerViewResult: IViewResultEventsTracker,
    private val actionInteractor: IFavoriteItemActionInteractor,
) : ViewModel() {
    /**
     * Built before dataResultState is initialised; the strategies read that flow only when
     * loadFavorite is called in init.
     */
    private var strategy: ILoadDataStrategy = prepareStrategy()

    /**
     * One value is replayed to late collectors, and DROP_OLDEST means emit never suspends; the
     * favourite state below is configured the same way.
     */
    private val dataResultState = MutableSharedFlow<DataResult<ObjectInfo>>(
        replay = 1, extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val favoriteWithLocalImageState = MutableSharedFlow<FavoriteWithLocalImage?>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Null means not in favourites and any favourite means in favourites; this flow has no value
     * until one is replayed.
     */
    val favoriteState: Flow<FavoriteState> = favoriteWithLocalImageState.map {
        when (it) {
            null -> FavoriteState.NOT_IN_FAVORITES
            else -> FavoriteState.IN_FAVORITES
        }
    }

    val actionEventUi: Flow<ActionEventUi> = actionInteractor.events.map { it.toModelUi() }

    init {
        viewModelScope.launch {
            // flatMapLatest cancels the previous local-image flow when a new favourite arrives; a
            // null favourite maps to a single null.
            strategy.loadFavorite()
                .flatMapLatest { favorite ->
                    favorite?.let { favoriteRepository.loadFavoriteWithLocalImageFlow(it.id) } ?: flowOf(null)
                }
                .collect { favoriteWithLocalImage ->
                    favoriteWithLocalImageState.emit(favoriteWithLocalImage)

                    if (favoriteWithLocalImage != null) {
                        runLoadDataByStrategy(ObjectInFavoritesStrategy(favoriteWithLocalImage))
                    } else {
                        runLoadDataByStrategy(prepareStrategy())
                    }
                }
        }
    }

    /**
     * Only temperature-guide args get their own strategy; every other args subtype gets the feed
     * strategy.
     */
    private fun prepareStrategy(): ILoadDataStrategy = when (args) {
        is ObjectInfoArgs.FromGuideTemperature -> FromGuideTemperatureStrategy()
        else -> FromFeedStrategy()
    }

    // Switches to the strategy that provides the object's data
    private fun runLoadDataByStrategy(strategy: ILoadDataStrategy) {
        this.strategy = strategy
    }

    inner class FromFeedStrategy : ILoadDataStrategy {
        /**
         * flatMapConcat collects the inner flows one after another, so a newer result is mapped
         * only after the previous favourite flow completes.
         */
        override fun loadFavorite(): Flow<Favorite?> = dataResultState.flatMapConcat { result ->
            if (result is DataResult.Success) {
                favoriteRepository.loadFavoriteByObjectId(result.data.id)
            } else {
                flowOf(null)
            }
        }

        // Reads the tracker but sends no event
        fun getAnalyticFun(switch: IViewResultEventsTracker.Switch): () -> Unit = {
            trackerViewResult
        }
    }

    inner class FromGuideTemperatureStrategy : ILoadDataStrategy {
        override fun loadFavorite(): Flow<Favorite?> = dataResultState.flatMapConcat { result ->
            if (result is DataResult.Success) {
                favoriteRepository.loadFavoriteByObjectId(result.data.id)
            } else {
                flowOf(null)
            }
        }

        /**
         * first() suspends until dataResultState has a value. A Success adds the object as a
         * favourite, any other result adds nothing, and the returned value is dropped.
         */
        suspend fun addFavorite() {
            dataResultState
                .flatMapConcat { result ->
                    if (result is DataResult.Success) {
                        flowOf(favoriteRepository.addFavorite(result.data))
                    } else {
                        flowOf(null)
                    }
                }
                .first()
        }

        // Reads the tracker but sends no event
        fun getAnalyticFun(switch: IViewResultEventsTracker.Switch): () -> Unit = {
            trackerViewResult
        }
    }

    inner class ObjectInFavoritesStrategy(
        private val favoriteWithLocalImage: FavoriteWithLocalImage,
    ) : ILoadDataStrategy {
        /**
         * A one-element flow holding the favourite already in hand.
         */
        override fun loadFavorite(): Flow<Favorite?> = flowOf(favoriteWithLocalImage.favorite)
    }

}
