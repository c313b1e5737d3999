package org.belrelix.wtplant.app.view.home.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.home.toModelUi
import org.belrelix.wtplant.app.view.home.model.FavoriteUi

class PlantsRemindersViewModel(
    favoriteRepository: IFavoriteRepository
) : BaseViewModel() {

    val favorites: Flow<List<FavoriteUi>> = favoriteRepository
        .loadAllFavoritesWithLocalImageFlow()
        .map { result ->
            if (result is DataResult.Success) {
                result.data
                    .map { it.toModelUi() }
            } else {
                // Any non-success result yields an empty list, so the dialog shows no favorites
                // instead of keeping the earlier ones.
                listOf()
            }
        }

}
