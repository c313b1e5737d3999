/*
 * Backs a dialog that confirms deleting one stored favorite. On creation it collects that favorite
 * from the repository, maps each emission to dialog texts and publishes them through screenUi.
 * Confirming removes the favorite by its local id, runs the analytics hook, and then tells the
 * interactor the deletion is complete.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.delete

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.favorites.delete.model.ScreenUi

class FavoriteDeleteAlertViewModel(
    @JvmField internal val favoriteId: Long,
    private val sourceFrom: Source,
    private val favoriteItemActionInteractor: IFavoriteItemActionInteractor,
    @JvmField internal val favoriteRepository: IFavoriteRepository,
    private val trackerCard: ICardEventsTracker,
) : BaseViewModel() {

    enum class Source {
        MY_YARD, PLANT_CARD, OBJECT_INFO
    }

    /**
     * Starts with placeholder texts so the dialog has a value before the repository flow first
     * emits.
     */
    private val screenUiState = MutableStateFlow(ScreenUi.defaultScreenUi())
    val screenUi: StateFlow<ScreenUi> = screenUiState.asStateFlow()
    private var ignoreAnalytics = false

    init {
        viewModelScope.launch {
            // The collection runs as long as viewModelScope does, so each later change to the
            // favorite re-maps the dialog and resets ignoreAnalytics.
            favoriteRepository.loadFavoriteWithLocalImageFlow(favoriteId).collect {
                // Favorites bound to these wiki entries are excluded from analytics
                ignoreAnalytics =
                    it.ref == "/obj-info/wiki/c22ff6c9-4361-ed2b-1842-a6aa390d997a" ||
                            it.ref == "/obj-info/wiki/197063c3-7bd5-0b3b-233d-e13d90b59022"
                screenUiState.emit(it.toModelUi())
            }
        }
    }

    /**
     * The analytics check reads ignoreAnalytics from the last collected emission, and the
     * interactor is called only after the repository removal call returns.
     */
    fun onBtnPositiveClicked() {
        favoriteRepository.removeFavoriteByLocalId(favoriteId)
        trackEventDeleteFromFavorites()
        favoriteItemActionInteractor.actionDeleteComplete(favoriteId)
    }

    private fun trackEventDeleteFromFavorites() {
        if (ignoreAnalytics) return
        // No event is reported for any source
        when (sourceFrom) {
            Source.MY_YARD -> {}
            Source.PLANT_CARD -> {}
            Source.OBJECT_INFO -> {}
        }
    }
}
