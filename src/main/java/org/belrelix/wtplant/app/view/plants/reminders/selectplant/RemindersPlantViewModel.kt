/*
 * Backs the plant picker for reminders. It streams the user's plants from the favorite repository
 * as picker rows and flags the row whose id matches the id passed in. When the user taps a row, it
 * sends that plant back to the previous screen as a fragment result.
 */
package org.belrelix.wtplant.app.view.plants.reminders.selectplant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.model.PlantForReminderResult
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.model.PlantModelUi
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.model.toSelectPlantModelUi

class RemindersPlantViewModel(
    private val selectedPlantId: Long?,
    favoriteRepository: IFavoriteRepository,
) : BaseViewModel() {

    /**
     * The whole list is mapped again on each repository emission, so the selection flag follows
     * data changes. A null selectedPlantId flags no row, since plant ids are non-null Long values.
     */
    val plants: Flow<List<PlantModelUi>> = favoriteRepository.allMyPlantsWithImageAndFolderFlow()
        .map { plantList ->
            plantList.map { plant ->
                plant.toSelectPlantModelUi(plant.id == selectedPlantId)
            }
        }

    /**
     * Returns both the id and the favoriteLocalId under the PlantForReminder key, and the caller
     * reads them as a PlantForReminderResult.
     */
    fun onItemClicked(plantModelUi: PlantModelUi) {
        navigateBackWithResult(
            FragmentResult.Key.PlantForReminder,
            PlantForReminderResult(
                plantModelUi.id,
                plantModelUi.favoriteLocalId
            )
        )
    }
}
