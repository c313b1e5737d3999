/*
 * Turns the user's saved plants into list items for one folder, driven by a flow that combines the
 * plants-with-reminders stream, the premium state and a manual refresh trigger. Each rebuild
 * filters plants by the folder, marks the first item for the tutorial animation if needed, and may
 * add a weather banner. While that animation is pending, rebuilds are dropped until
 * onAnimationShown clears the pause and forces a fresh one. Deletion is two steps: the plant is
 * marked, then a delayed delete is scheduled, which undo can cancel. Subclasses supply the folder,
 * the weather check and all navigation.
 */
package org.belrelix.wtplant.app.view.plants.plant

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabPlantsScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.MyPlantWithReminders
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.folder.toLocationAnalytic
import org.belrelix.wtplant.app.view.plants.plant.model.PlantItemUi
import org.belrelix.wtplant.app.view.plants.plant.model.PlantWithRemindersUi
import org.belrelix.wtplant.app.view.plants.plant.model.ReminderTagUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Subclasses may override folder and must implement the weather check and the three navigation
 * calls.
 */
abstract class BasePlantListViewModel(
    private val favoriteRepository: IFavoriteRepository,
    premiumStateRepository: IPremiumStateRepository,
    private val tipsFirstLaunchRepository: ITipsFirstLaunchRepository,
    val trackerPlantsScreen: ITabPlantsScreenEventsTracker,
    private val trackerSetReminder: ISetReminderEventsTracker,
    private val trackerAddFavoriteToLocation: IAddFavoriteToLocationEventsTracker,
) : BaseViewModel() {

    /**
     * It does not override equals, so each new instance differs from the last, and the state flow
     * does not drop it as a duplicate.
     */
    class PlantsForceUpdateEvent

    /**
     * The null start value lets combine emit before any refresh is requested, because combine
     * waits for every source to emit once.
     */
    private val forceUpdate = MutableStateFlow<PlantsForceUpdateEvent?>(null)

    private var currentFolder: PlantFolder? = null
    /**
     * The list keeps only plants whose folder equals this value, so null shows plants with no
     * folder.
     */
    open val folder: PlantFolder?
        get() = currentFolder

    /**
     * remindersCount counts all reminders, but tags come only from enabled ones, grouped by type
     * in sorted type order. For example, enabled WATERING, SPECIAL and SPECIAL plus a disabled
     * FEEDING give a count of 4 and two tags: WATERING, and SPECIAL built with the value 2.
     */
    private fun buildModelUi(plantWithReminders: MyPlantWithReminders) = PlantWithRemindersUi(
        id = plantWithReminders.id,
        plantTitle = plantWithReminders.plantName.toTextUi(),
        image = plantWithReminders.getImageUi(),
        needToBeDeleted = plantWithReminders.needToBeDeleted,
        remindersCount = plantWithReminders.reminders.size,
        reminders = plantWithReminders
            .reminders
            .filter { it.isEnabled }
            .groupBy { it.reminderType }
            .mapValues { entry -> entry.value.size }
            .toSortedMap()
            .map { buildReminderTagUi(it.key, it.value) }
    )

    /**
     * Only one pending deletion is tracked, so a new delete overwrites these and only the latest
     * can be undone.
     */
    private var plantIdToDelete: Long? = null
    private var deletePlantWork: Deferred<String?>? = null

    /**
     * The result can be null, and every caller then stops without navigating.
     */
    private suspend fun getPlantWithImageAndFolder(plantId: Long) = withContext(Dispatchers.IO) {
        favoriteRepository.getPlantWithImageAndFolder(plantId)
    }

    // Lazy: built with the folder, which a subclass sets only after this constructor, and the
    // database's first list can come while it runs (the shared flow starts at once).
    val plantsList: SharedFlow<List<PlantItemUi>> by lazy { combine(
        favoriteRepository.allMyPlantsWithRemindersFlow(),
        premiumStateRepository.isPremiumFlow(),
        forceUpdate
    ) { list, isPremium, _ ->
        if (postponeUpdate) {
            // filterNotNull drops this, so the shared flow keeps replaying the last built list
            // while updates are postponed.
            null
        } else {
            buildPlantsList(list, isPremium)
        }
    }.filterNotNull()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1) }

    // While the tutorial animation is pending, list rebuilds are skipped
    private var postponeUpdate = false

    /**
     * Only SPECIAL uses the count. A value of 3 gives the formatted count string, while 1 gives
     * the plain special label.
     */
    private fun buildReminderTagUi(reminderType: ReminderTypeDomain, value: Int): ReminderTagUi = when (reminderType) {
        ReminderTypeDomain.WATERING -> ReminderTagUi.WATERING
        ReminderTypeDomain.MISTING -> ReminderTagUi.MISTING
        ReminderTypeDomain.ROTATING -> ReminderTagUi.ROTATING
        ReminderTypeDomain.FEEDING -> ReminderTagUi.FEEDING
        ReminderTypeDomain.SPECIAL -> ReminderTagUi.SPECIAL(
            reminderName = if (value > 1) {
                R.string.special_count.toFormattedTextUi(value)
            } else {
                R.string.my_plants_view_special.toTextUi()
            }
        )
    }

    /**
     * The order is a local image with its crop region, then the user image id, then the object
     * image id. An empty string counts as absent.
     */
    private fun MyPlantWithReminders.getImageUi(): ImageUi = when {
        localImagePath.isNullOrEmpty().not() -> ImageUi.ImageComplex(ImageSource.Local(localImagePath, localImageCropRegion))
        userImageId.isNullOrEmpty().not() -> ImageUi.ImageComplex(ImageSource.Remote(userImageId))
        objectImageId.isNullOrEmpty().not() -> ImageUi.ImageComplex(ImageSource.Remote(objectImageId))
        else -> ImageUi.NoImage
    }

    /**
     * The plant is loaded again by id, so a plant that can no longer be found gives no navigation.
     */
    fun onItemClicked(item: PlantWithRemindersUi) {
        viewModelScope.launch {
            val favoritePlant = getPlantWithImageAndFolder(item.id) ?: return@launch
            navigateToPlantInfo(favoritePlant)
        }
    }

    fun onItemLongClicked(item: PlantWithRemindersUi) {
        navigateToChangeFolderOptionsDialog(item.id)
    }

    /**
     * The click is tracked before the lookup, so it is recorded even if the plant cannot be found.
     */
    fun onItemSetReminderClicked(plantId: Long) {
        trackerSetReminder.trackSetReminderClicked(ISetReminderEventsTracker.From.PLANTS)
        viewModelScope.launch {
            val location = getPlantWithImageAndFolder(plantId) ?: return@launch
            navigateToSetReminders(plantId, location.favoriteLocalId)
        }
    }

    /**
     * The deferred result is the id of the scheduled delete, possibly null, which undo uses to
     * cancel it. The delay of 4 is passed through in the repository's unit.
     */
    fun onPlantDeleted(plantWithRemindersUi: PlantWithRemindersUi) {
        plantIdToDelete = plantWithRemindersUi.id
        deletePlantWork = viewModelScope.async(Dispatchers.IO) {
            favoriteRepository.markMyPlantToBeDeleted(plantWithRemindersUi.id)
            favoriteRepository.deleteMarkedFavoriteWithDelay(plantWithRemindersUi.id, 4L)
        }
    }

    /**
     * The deferred is copied before the fields are cleared, so the launched coroutine still sees
     * it.
     */
    fun onUndoDeleteClicked() {
        val deleteWork = deletePlantWork
        plantIdToDelete?.let { plantId ->
            viewModelScope.launch(Dispatchers.IO) {
                // Waits for the mark and the scheduling, so the work is cancelled and the unmark comes last.
                val workId = deleteWork?.await()
                // With no work id there is nothing to cancel, but the plant is still unmarked.
                workId?.let { favoriteRepository.cancelDeleteMarkedFavorite(it) }
                favoriteRepository.markMyPlantToBeNotDeleted(plantId)
            }
        }
        // The fields are cleared at once, so a second undo or a later dismiss does nothing.
        deletePlantWork = null
        plantIdToDelete = null
    }

    /**
     * Tracking happens only if a deletion is still pending, so not after an undo. The scheduled
     * delete is left to run.
     */
    fun onDeleteSnackbarDismissed() {
        plantIdToDelete?.let { _ ->
            trackerPlantsScreen.trackActionDeletePlant()
        }
        deletePlantWork = null
        plantIdToDelete = null
    }

    /**
     * The tutorial flag is read on every rebuild. Setting postponeUpdate here pauses later
     * rebuilds whenever an animated item is produced.
     */
    private suspend fun buildPlantsList(
        plantsListWithReminders: List<MyPlantWithReminders>,
        isPremium: Boolean,
    ): List<PlantItemUi> {
        val tutorialShown = tipsFirstLaunchRepository.wasMyPlantsTutorialShown()
        val filteredList = plantsListWithReminders.filter { it.folder == folder }
        val showTutorial = !tutorialShown && filteredList.isNotEmpty()
        postponeUpdate = showTutorial
        // Because of short-circuiting, the subclass check runs only if the user is premium, no
        // folder is set, and every plant sits in some folder. For example, three plants all in
        // folders give a list holding only the banner.
        val showWeatherBanner = isPremium &&
            folder == null &&
            filteredList.isEmpty() &&
            plantsListWithReminders.isNotEmpty() &&
            isWeatherTrackerAvailable()
        return mutableListOf<PlantItemUi>().apply {
            filteredList.forEachIndexed { index, item ->
                add(
                    buildPlantItem(
                        isTutorialItem = index == 0 && showTutorial,
                        plantWithReminders = item
                    )
                )
            }

            if (showWeatherBanner) {
                add(PlantItemUi.WeatherBanner)
            }
        }
    }

    private fun buildPlantItem(isTutorialItem: Boolean, plantWithReminders: MyPlantWithReminders) = if (isTutorialItem) {
        PlantItemUi.PlantWithAnimation(plantWithReminders = buildModelUi(plantWithReminders))
    } else {
        PlantItemUi.Plant(plantWithReminders = buildModelUi(plantWithReminders))
    }

    /**
     * Later rebuilds read this flag, and then no animated item is built.
     */
    fun onTutorialShown() {
        viewModelScope.launch {
            tipsFirstLaunchRepository.setMyPlantsTutorialShown()
        }
    }

    /**
     * The analytics event goes out first. Passing null moves the plant to the no-folder list.
     */
    fun onChangeFavoritePlantFolderSelected(plantId: Long, folder: PlantFolder?) {
        trackerAddFavoriteToLocation.trackActionLocationClicked(
            location = folder.toLocationAnalytic(),
            mode = IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_CHANGE_LOCATION
        )
        viewModelScope.launch {
            favoriteRepository.updateFolder(plantId, folder)
        }
    }

    abstract suspend fun isWeatherTrackerAvailable(): Boolean
    abstract fun navigateToChangeFolderOptionsDialog(favoriteId: Long)
    abstract fun navigateToPlantInfo(favoritePlant: MyPlantWithImageAndFolder)
    abstract fun navigateToSetReminders(plantId: Long, favoriteLocalId: String?)

    /**
     * The replay cache holds at most one list, and an empty cache gives a null item. The pause is
     * lifted only if the first item is the animated one. If the tutorial flag is still unset on
     * the forced rebuild, the animated item comes back and updates pause again.
     */
    fun onAnimationShown() {
        val item = plantsList.replayCache.firstOrNull()
            .orEmpty()
            .firstOrNull()

        if (item is PlantItemUi.PlantWithAnimation) {
            viewModelScope.launch {
                postponeUpdate = false
                // A fresh instance is needed here so the state flow emits and combine recomputes
                // from the latest inputs.
                forceUpdate.emit(PlantsForceUpdateEvent())
            }
        }
    }
}
