/*
 * Turns the favorites repository's plant stream into state for the plants tab: an emptiness flag
 * and a single folder summary with outdoor and indoor previews. Both are shared eagerly in
 * viewModelScope, with the latest value replayed to new collectors. Preview picks come from a
 * shuffled id order cached per folder, so the same images stay put across emissions until that
 * folder's set of plants changes. The remaining methods mostly record an analytics event where
 * needed and then navigate, passing each screen its args.
 */
package org.belrelix.wtplant.app.view.plants.plant

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabPlantsScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IWeatherScreenEventsTracker
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FavoriteFolderOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toOption
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.plants.folder.PlantsFolderFragment
import org.belrelix.wtplant.app.view.plants.plant.model.PlantInFolderUi
import org.belrelix.wtplant.app.view.plants.plant.model.PlantsFoldersUi
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class PlantTabViewModel(
    favoriteRepository: IFavoriteRepository,
    premiumStateRepository: IPremiumStateRepository,
    tipsFirstLaunchRepository: ITipsFirstLaunchRepository,
    private val weatherInteractor: IWeatherInteractor,
    trackerPlantsScreen: ITabPlantsScreenEventsTracker,
    trackerSetReminder: ISetReminderEventsTracker,
    trackerAddFavoriteToLocation: IAddFavoriteToLocationEventsTracker,
    private val trackerWeatherScreen: IWeatherScreenEventsTracker,
) : BasePlantListViewModel(
    favoriteRepository = favoriteRepository,
    premiumStateRepository = premiumStateRepository,
    tipsFirstLaunchRepository = tipsFirstLaunchRepository,
    trackerPlantsScreen = trackerPlantsScreen,
    trackerSetReminder = trackerSetReminder,
    trackerAddFavoriteToLocation = trackerAddFavoriteToLocation,
) {

    // Храним ID, чтобы точно знать, какие растения стояли в главном блоке папок
    private var cachedOutdoorIds: MutableList<Long> = mutableListOf()
    private var cachedIndoorIds: MutableList<Long> = mutableListOf()

    /**
     * True only when the repository reports a favorites count of zero; collection starts when the
     * ViewModel is created, not on first subscription.
     */
    val isPlantsEmpty: Flow<Boolean> = favoriteRepository
        .allFavoritesCountFlow()
        .map { count -> count == 0 }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * An empty plant list yields an empty list rather than a summary with zero counts, so callers
     * can tell "no plants" apart from "empty folders".
     */
    val plantsFolders: Flow<List<PlantsFoldersUi>> = favoriteRepository
        .allMyPlantsWithImageAndFolderFlow()
        .map { plantsList ->
            if (plantsList.isEmpty()) emptyList() else buildPlantsFoldersList(plantsList)
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Returns a one-element list that holds both folders. Plants whose folder is neither OUTDOOR
     * nor INDOOR are left out of both previews and counts.
     */
    private fun buildPlantsFoldersList(plantsWithImageAndFolder: List<MyPlantWithImageAndFolder>): List<PlantsFoldersUi> {
        val outdoorPlants = plantsWithImageAndFolder.filter { it.folder == PlantFolder.OUTDOOR }
        val indoorPlants = plantsWithImageAndFolder.filter { it.folder == PlantFolder.INDOOR }

        // Each folder has its own cache list, which this call may rewrite in place.
        val randomOutdoorPlants = getFourRandomItemsForFolder(outdoorPlants, cachedOutdoorIds)
        val randomIndoorPlants = getFourRandomItemsForFolder(indoorPlants, cachedIndoorIds)

        // Counts are full folder sizes, while the preview lists hold at most four entries, for
        // example 7 outdoor plants give 4 images and a count of 7.
        return listOf(
            PlantsFoldersUi(
                randomOutdoorPlants.map { it.toFolderModelUi() },
                outdoorPlants.size,
                randomIndoorPlants.map { it.toFolderModelUi() },
                indoorPlants.size
            )
        )
    }
    /**
     * Reuses the cached order when the folder still has the same number of plants and every cached
     * id is still present. Otherwise it reshuffles and stores the new order. For example, ids 1..5
     * cached as [3,1,5,2,4] return 3,1,5,2; adding a sixth plant changes the size, so a fresh
     * shuffle replaces the cache.
     */
    private fun getFourRandomItemsForFolder(
        items: List<MyPlantWithImageAndFolder>,
        cachedRandomIds: MutableList<Long>
    ): List<MyPlantWithImageAndFolder> {
        val itemsMap = items.associateBy { it.id }

        // An empty folder returns empty and leaves the cache untouched.
        val randomList = if (items.isEmpty()) {
            items
        } else if (items.size == cachedRandomIds.size && itemsMap.keys.containsAll(cachedRandomIds)) {
            cachedRandomIds.mapNotNull { itemsMap[it] }
        } else {
            // The whole shuffled order is cached, not just the four shown, so later membership
            // checks cover every plant.
            cachedRandomIds.clear()
            val shuffledList = items.shuffled()
            cachedRandomIds.addAll(shuffledList.map { it.id })
            shuffledList
        }

        // Folders with fewer than four plants return all of them.
        return randomList.take(4)
    }

    /**
     * Falls back to NoImage when the plant has no main image source.
     */
    private fun MyPlantWithImageAndFolder.toFolderModelUi(): PlantInFolderUi {
        val imageUi = mainImageSource
            ?.let { source -> ImageUi.ImageComplex(source) }
            ?: ImageUi.NoImage
        return PlantInFolderUi(image = imageUi)
    }

    /**
     * Maps the folder enum one-to-one onto the tracker's location enum for the open-location
     * event.
     */
    private fun PlantFolder.toOpenLocationAnalytic() = when(this) {
        PlantFolder.INDOOR -> ITabPlantsScreenEventsTracker.Location.INDOOR
        PlantFolder.OUTDOOR -> ITabPlantsScreenEventsTracker.Location.OUTDOOR
    }

    /**
     * Suspends until the interactor emits an availability value; any state except Disabled counts
     * as available.
     */
    override suspend fun isWeatherTrackerAvailable(): Boolean =
        weatherInteractor.weatherAvailability.first() !is WeatherAvailability.Disabled

    fun navigateToAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    /**
     * The option matching the current folder is excluded, so the sheet offers only other
     * destinations.
     */
    override fun navigateToChangeFolderOptionsDialog(favoriteId: Long) {
        navigateTo(
            actionId = R.id.action_global_to_favoriteFolderOptionsBottomSheetFragment,
            args = FavoriteFolderOptionsBottomSheetFragment.buildChangeFolderArgs(
                excludedOption = folder.toOption(),
                favoriteId = favoriteId
            )
        )
    }

    override fun navigateToPlantInfo(favoritePlant: MyPlantWithImageAndFolder) {
        navigateTo(
            R.id.action_mainFragment_to_plantInfoFragment,
            PlantInfoFragment.buildArgsFromMyPlants(favoritePlant)
        )
    }

    override fun navigateToSetReminders(plantId: Long, favoriteLocalId: String?) {
        navigateTo(
            R.id.action_mainFragment_to_setReminderFragment,
            SetReminderFragment.buildEditArgs(
                plantId = plantId,
                favoriteLocalId = favoriteLocalId
            )
        )
    }

    /**
     * The analytics event is sent before navigating, so it is recorded even if navigation does not
     * happen.
     */
    fun navigateToWeatherTracker() {
        trackerWeatherScreen.trackOpenWeatherFromPlants()
        navigateTo(R.id.action_mainFragment_to_weatherFragment)
    }

    /**
     * The shared-element extras are passed through to the folder screen, and the open-location
     * event is tracked first.
     */
    fun onFolderClicked(extras: FragmentNavigator.Extras, folder: PlantFolder) {
        trackerPlantsScreen.trackActionOpenLocation(folder.toOpenLocationAnalytic())
        navigateTo(
            actionId = R.id.action_mainFragment_to_plantsFolderFragment,
            args = PlantsFolderFragment.buildArgs(folder = folder),
            extras = extras
        )
    }

}
