/*
 * Holds the rename dialog's state. From construction it collects the favorite with the given id
 * from the repository and maps each emission to ScreenUi, exposed read-only as screenUi. A save
 * click writes the new custom name, runs the tracking hook, then reports completion to the
 * interactor. The tracking hook returns early for favorites whose ref matches either of two fixed
 * values.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.favorites.edit.model.ScreenUi

class FavoriteEditNameAlertViewModel(
    private val favoriteId: Long,
    private val sourceFrom: Source,
    private val favoriteItemActionInteractor: IFavoriteItemActionInteractor,
    private val favoriteRepository: IFavoriteRepository,
    private val trackerCard: ICardEventsTracker
) : BaseViewModel() {

    /**
     * Starts from the default UI until the repository's first emission replaces it.
     */
    private val screenUiState = MutableStateFlow(ScreenUi.defaultScreenUi())
    val screenUi = screenUiState.asStateFlow()

    /**
     * Recomputed on every emission, so it follows the latest ref of the favorite.
     */
    private var ignoreAnalytics = false

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops when the view model is cleared.
            favoriteRepository.loadFavoriteWithLocalImageFlow(favoriteId).collect { item ->
                    ignoreAnalytics = item.ref == "/obj-info/wiki/c22ff6c9-4361-ed2b-1842-a6aa390d997a"
                    ||
                            item.ref == "/obj-info/wiki/197063c3-7bd5-0b3b-233d-e13d90b59022"
                    screenUiState.emit(item.toModelUi())
                }
        }
    }

    private fun trackEventEditNameFromFavorites() {
        if (ignoreAnalytics) return
        // No event is sent for any source yet
        when (sourceFrom) {
            Source.MY_YARD -> {}
            Source.PLANT_CARD -> {}
            Source.OBJECT_INFO -> {}
        }
    }

    fun onBtnPositiveClicked(text: String) {
        // Saves the text as given, including an empty string. The interactor is notified only
        // after this call returns.
        favoriteRepository.updateCustomName(favoriteId, text)
        trackEventEditNameFromFavorites()
        favoriteItemActionInteractor.actionEditNameComplete(favoriteId)
    }

    enum class Source {
        MY_YARD, PLANT_CARD, OBJECT_INFO
    }
}
