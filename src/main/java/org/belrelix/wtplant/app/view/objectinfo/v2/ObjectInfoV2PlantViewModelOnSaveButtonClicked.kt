package org.belrelix.wtplant.app.view.objectinfo.v2

import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

internal suspend fun ObjectInfoV2PlantViewModel.onSaveButtonClickedAction() {
    // Runs the insert on the IO dispatcher.
    val favorite = withContext(Dispatchers.IO) {
        strategy.addFavorite()
    }

    // Every favourite is a plant, so each one opens reminder details.
    navigateTo(
        R.id.action_objectInfoV2PlantFragment_to_reminderDetailsFragment,
        bundleOf(
            "favoriteId" to favorite.id,
            "ref" to favorite.refCommon,
            "favoriteLocalID" to favorite.localId,
        )
    )
}
