/*
 * Holds the screen state for the options menu of a single favorite item and forwards each option
 * click to the action interactor, passing the favorite's id. The state starts from the default UI
 * model and only a read-only view of it leaves the class, so only this view model can change it.
 */
package org.belrelix.wtplant.app.view.dialog.favorites

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.favorites.model.ScreenUi

class FavoriteItemOptionsViewModel(
    private val favoriteId: Long,
    private val sourceFrom: Source,
    private val favoriteItemActionInteractor: IFavoriteItemActionInteractor,
    private val trackerCard: ICardEventsTracker,
) : BaseViewModel() {

    enum class Source {
        MY_YARD, PLANT_CARD, OBJECT_INFO
    }

    /**
     * A private mutable holder; observers get only screenUi, which reflects every value written
     * here.
     */
    private val screenUiState = MutableStateFlow(ScreenUi.defaultScreenUi())
    val screenUi = screenUiState.asStateFlow()

    fun onViewCreated() {
        when (sourceFrom) {
            Source.MY_YARD -> {
            }

            Source.PLANT_CARD -> {
            }

            Source.OBJECT_INFO -> {
            }
        }
    }

    fun onOptionChangePhotoClicked() {
        // Each option handler only delegates, so what happens after a click depends on the
        // interactor.
        favoriteItemActionInteractor.actionChangePhoto(favoriteId)
    }

    fun onOptionEditNameClicked() {
        favoriteItemActionInteractor.actionShowEditNameDialog(favoriteId)
    }

    fun onOptionDeleteClicked() {
        favoriteItemActionInteractor.actionShowDeleteDialog(favoriteId)
    }
}
