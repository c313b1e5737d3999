/*
 * Builds a PlantTabViewModel from a Koin scope, resolving its eight dependencies, four of them
 * trackers, by type with get().
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.plants.plant.PlantTabViewModel
import org.koin.core.scope.Scope

inline fun Scope.createPlantTabViewModel() = PlantTabViewModel(
    favoriteRepository = get(),
    premiumStateRepository = get(),
    tipsFirstLaunchRepository = get(),
    weatherInteractor = get(),
    trackerPlantsScreen = get(),
    trackerSetReminder = get(),
    trackerAddFavoriteToLocation = get(),
    trackerWeatherScreen = get(),
)
