/*
 * View model for the plants-folder screen that reuses the shared list behaviour of
 * BasePlantListViewModel and fills in the folder-specific navigation targets. Every repository and
 * tracker is handed to the base class except the my-plants tab tracker. This class keeps that
 * tracker to log where an add-plant action started. Each action ends in one navigateTo call with a
 * navigation action id and, where the destination needs them, arguments built by that
 * destination's own helper.
 */
package org.belrelix.wtplant.app.view.plants.folder

import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IMyPlantsTabTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabPlantsScreenEventsTracker
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FavoriteFolderOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toOption
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.plants.plant.BasePlantListViewModel
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.search.SearchArgs
import org.belrelix.wtplant.app.view.search.SearchFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The folder is fixed at construction and overrides the base class's folder, so every
 * folder-dependent call here uses it.
 */
class PlantsFolderViewModel(
    override val folder: PlantFolder,
    favoriteRepository: IFavoriteRepository,
    premiumStateRepository: IPremiumStateRepository,
    tipsFirstLaunchRepository: ITipsFirstLaunchRepository,
    trackerPlantsScreen: ITabPlantsScreenEventsTracker,
    trackerSetReminder: ISetReminderEventsTracker,
    trackerAddFavoriteToLocation: IAddFavoriteToLocationEventsTracker,
    private val trackerMyPlantsTab: IMyPlantsTabTracker
): BasePlantListViewModel(
    favoriteRepository,
    premiumStateRepository,
    tipsFirstLaunchRepository,
    trackerPlantsScreen,
    trackerSetReminder,
    trackerAddFavoriteToLocation,
) {

    /**
     * Passes this view model's folder, converted with toOption, together with the favorite id, so
     * the sheet knows both the plant and its current folder.
     */
    override fun navigateToChangeFolderOptionsDialog(favoriteId: Long) {
        navigateTo(
            R.id.action_global_to_favoriteFolderOptionsBottomSheetFragment,
            FavoriteFolderOptionsBottomSheetFragment.buildChangeFolderArgs(
                folder.toOption(),
                favoriteId
            )
        )
    }

    /**
     * Returns false without any lookup, so this screen never reports the weather tracker as
     * available.
     */
    override suspend fun isWeatherTrackerAvailable(): Boolean = false

    /**
     * The plant info screen is opened with arguments built from the whole favorite record, not
     * just its id.
     */
    override fun navigateToPlantInfo(favoritePlant: MyPlantWithImageAndFolder) {
        navigateTo(
            R.id.action_plantsFolderFragment_to_plantInfoFragment,
            PlantInfoFragment.buildArgsFromMyPlants(favoritePlant)
        )
    }

    /**
     * favoriteLocalId may be null and is passed unchanged into the edit arguments alongside the
     * plant id.
     */
    override fun navigateToSetReminders(plantId: Long, favoriteLocalId: String?) {
        navigateTo(
            R.id.action_plantsFolderFragment_to_setReminderFragment,
            SetReminderFragment.buildEditArgs(plantId = plantId, favoriteLocalId = favoriteLocalId)
        )
    }

    /**
     * Opens the add-plant options sheet with no arguments and, unlike the camera and search
     * actions, logs no tracker event.
     */
    fun onAddPlantClicked() {
        navigateTo(
            R.id.action_plantsFolderFragment_to_addPlantOptionsBottomSheetFragment,
        )
    }

    fun onOpenCameraAction() {
        // Logged before navigating, tagged IDENTIFICATION; the capture task itself is marked with
        // the MY_PLANTS source.
        trackerMyPlantsTab.trackActionAddNewPlantClicked(IMyPlantsTabTracker.AddPlantFrom.IDENTIFICATION)
        navigateTo(
            R.id.action_plantsFolderFragment_to_captureIdentifyPlantFragment,
            CaptureIdentifyPlantFragment.buildArgs(
                CaptureIdentifyPlantTask(
                    CaptureIdentifyPlantTask.Source.MY_PLANTS
                )
            )
        )
    }

    fun onOpenSearchAction() {
        // Same pattern as the camera action, but tagged SEARCH, and the search screen is opened
        // with the MY_PLANTS source.
        trackerMyPlantsTab.trackActionAddNewPlantClicked(IMyPlantsTabTracker.AddPlantFrom.SEARCH)
        val args = SearchArgs(
            SearchArgs.Source.MY_PLANTS
        )
        navigateTo(
            R.id.action_plantsFolderFragment_to_searchFragment,
            SearchFragment.buildArgs(args)
        )
    }
}
