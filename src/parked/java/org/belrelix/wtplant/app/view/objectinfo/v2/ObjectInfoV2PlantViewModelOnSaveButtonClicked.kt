package org.belrelix.wtplant.app.view.objectinfo.v2

import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.database.model.Favorite
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

internal suspend fun ObjectInfoV2PlantViewModel.onSaveButtonClickedAction() {
    // Runs the insert on the IO dispatcher; the cast throws if addFavorite returns anything other
    // than a Favorite.
    val favorite = withContext(Dispatchers.IO) {
        strategy.addFavorite()
    } as Favorite

    // Only plants open reminder details; other types are saved without navigating.
    if (favorite.type == FilterType.PLANTS) {
        navigateTo(
            R.id.action_objectInfoV2PlantFragment_to_reminderDetailsFragment,
            bundleOf(
                "favoriteId" to favorite.id,
                "ref" to favorite.ref2,
                "favoriteLocalID" to favorite.localId,
            )
        )
    }
}
