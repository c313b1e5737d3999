/*
 * Exposes the repository's plants as a Flow of UI models for the reminders dialog, converting each
 * element of every emitted list with toModelUi.
 */
package org.belrelix.wtplant.app.view.home.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.home.toModelUi
import org.belrelix.wtplant.app.view.home.model.FavoriteUi

class PlantsRemindersViewModel(
    favoriteRepository: IFavoriteRepository
) : BaseViewModel() {

    /**
     * An empty upstream list maps to an empty list, which leaves the dialog's list empty.
     */
    val favorites: Flow<List<FavoriteUi>> = favoriteRepository
        .allMyPlantsWithImageAndFolderFlow()
        .map { result -> result.map { it.toModelUi() } }

}
