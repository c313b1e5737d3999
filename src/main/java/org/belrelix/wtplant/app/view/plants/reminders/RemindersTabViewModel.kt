/*
 * Builds the reminders tab list and handles its reminder actions. The init pipeline watches the
 * favorites count and, when there are favorites, combines enabled reminders, water calculations
 * and the unit system. It turns them into a flat list of day headers followed by per-type sections
 * covering the next 30 days, with repeating reminders expanded into single occurrences. Collapsed
 * sections are tracked per day of year and type in a map that the UI updates and each rebuild
 * prunes. Done and snooze calls cache the reminder the interactor returns so that a later undo or
 * skip can consume it, and emit a snackbar carrying the reminder id.
 */
package org.belrelix.wtplant.app.view.plants.reminders

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Collections
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabRemindersScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.model.WateringCalculation
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository
import org.belrelix.wtplant.app.utils.isToday
import org.belrelix.wtplant.app.utils.isTomorrow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.reminders.model.IRemindersTabModelUi
import org.belrelix.wtplant.app.view.plants.reminders.model.ReminderSnackbarMessageUi
import org.belrelix.wtplant.app.view.plants.reminders.model.RemindersTabDataUi
import org.belrelix.wtplant.app.view.plants.reminders.model.RemindersTabTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.model.toRemindersTabPlantModelUi
import org.belrelix.wtplant.app.view.plants.reminders.model.toRemindersTabTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * favoriteRepository is a plain constructor parameter, not a property, because only the init block
 * reads it.
 */
class RemindersTabViewModel(
    private val remindersInteractor: IRemindersInteractor,
    favoriteRepository: IFavoriteRepository,
    private val reminderRepository: IReminderRepository,
    private val waterCalculatorRepository: IWaterCalculatorRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val trackerRemindersScreen: ITabRemindersScreenEventsTracker,
    private val trackerSetReminder: ISetReminderEventsTracker,
) : BaseViewModel() {

    /**
     * Holds Loading until the init pipeline delivers its first result.
     */
    private val _myPlantsWithReminders = MutableStateFlow<RemindersTabDataUi>(RemindersTabDataUi.Loading)
    val myPlantsWithReminders: StateFlow<RemindersTabDataUi> =
        _myPlantsWithReminders.asStateFlow()

    /**
     * Midnight of the day the view model is created; milliseconds are not reset, and the window is
     * never moved afterwards.
     */
    private val startDate: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }
    /**
     * Upper bound of the window, for example midnight on the 31st when the view model is created
     * on the 1st.
     */
    private val endDate: Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 30)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    /**
     * There is no replay, so a message emitted while nothing collects is not shown later.
     */
    private val _snackbarMessage = MutableSharedFlow<ReminderSnackbarMessageUi>()
    val snackbarMessage: SharedFlow<ReminderSnackbarMessageUi> = _snackbarMessage.asSharedFlow()

    /**
     * Only today and tomorrow sections read this map; every other day is always built collapsed.
     */
    private var collapsedDaySections: HashMap<Int, MutableSet<RemindersTabTypeUi>> = HashMap()

    // All reminder actions support undo.
    // This map keeps the reminders returned by done/snooze actions until they are undone or the undo is skipped
    private val undoCachedReminders = Collections.synchronizedMap(mutableMapOf<Long, PlantReminder?>())

    init {
        viewModelScope.launch {
            favoriteRepository.allFavoritesCountFlow()
                .flowOn(Dispatchers.IO)
                .flatMapLatest {
                    // With zero favorites it emits EmptyPlants without subscribing to reminders;
                    // flatMapLatest cancels the running combine whenever the count changes.
                    if (it.toInt() == 0) flowOf(RemindersTabDataUi.EmptyPlants) else combine(
                        reminderRepository.enabledRemindersWithPlantFlow().flowOn(Dispatchers.IO),
                        waterCalculatorRepository.allWaterCalculationsFlow().flowOn(Dispatchers.IO),
                        deviceInfoRepository.currentUnitSystemFlow().flowOn(Dispatchers.IO)
                    ) { reminders, waterCalculations, unitSystem ->
                        val models = buildRemindersModelsUi(reminders, waterCalculations, unitSystem)
                        // Rebuilding the map from the fresh sections drops entries for days or
                        // types that no longer have a section.
                        cleanUpCollapsedSections(models)
                        if (models.isEmpty()) RemindersTabDataUi.EmptyReminders else RemindersTabDataUi.Data(models)
                    }
                }
                .collect { _myPlantsWithReminders.value = it }
        }
    }

    /**
     * Adds the type to the day's existing set, or creates a new set when that day has no entry
     * yet.
     */
    private fun HashMap<Int, MutableSet<RemindersTabTypeUi>>.addCollapsedState(
        dayOfYear: Int,
        reminderType: RemindersTabTypeUi
    ) {
        this[dayOfYear]?.add(reminderType) ?: run {
            this[dayOfYear] = mutableSetOf(reminderType)
        }
    }

    /**
     * The pipeline filters, expands repeats, sorts by time and then groups by day of year. groupBy
     * keeps first-seen key order, so days come out ascending even across a year end. A 30-day
     * window cannot hold two days with the same day of year.
     */
    private fun buildRemindersModelsUi(
        list: List<ReminderWithMyPlantImaged>,
        waterCalculations: List<WateringCalculation>,
        unitSystem: UnitSystem
    ): List<IRemindersTabModelUi> {
        // The bounds are strict here, while the expansion step's own check is inclusive, so this
        // filter decides the edge cases.
        val filteredReminders = list.filter { isReminderInRightDate(it.remindTime) }
        val remindersWithModifiedTime = multiplyRemindersWithIntervals(filteredReminders)
        val reminders = remindersWithModifiedTime
            .sortedBy { it.remindTime.timeInMillis }
            .groupBy { it.remindTime.get(Calendar.DAY_OF_YEAR) }
        val waterCalculationsMap = waterCalculations.associateBy { it.favoriteLocalId }
        val result = arrayListOf<IRemindersTabModelUi>()
        for (dayOfYear in reminders.keys) {
            val remindersList = reminders.getValue(dayOfYear)
            // The list is sorted, so this is the earliest reminder of the day and its time stamps
            // the header.
            val linkedToDateCalendar = remindersList.first().remindTime
            result.add(
                IRemindersTabModelUi.HeaderUi(
                    dateText = headText(linkedToDateCalendar),
                    timestamp = linkedToDateCalendar.timeInMillis
                )
            )
            // Each header is followed directly by that day's sections.
            val groupedData = groupDataByReminders(remindersList, waterCalculationsMap, unitSystem)
            result.addAll(groupedData)
        }
        return result
    }

    /**
     * Reads isCollapsed back from the sections just built, which took it from the old map, so only
     * still-visible collapsed sections survive.
     */
    private fun cleanUpCollapsedSections(models: List<IRemindersTabModelUi>) {
        val actualCollapsedSections = HashMap<Int, MutableSet<RemindersTabTypeUi>>()
        models.filterIsInstance<IRemindersTabModelUi.SectionUi>().forEach {
            if (it.isCollapsed) {
                actualCollapsedSections.addCollapsedState(
                    it.linkedDate.get(Calendar.DAY_OF_YEAR),
                    it.reminderType
                )
            }
        }
        collapsedDaySections = actualCollapsedSections
    }

    private fun groupDataByReminders(
        remindersList: List<ReminderWithMyPlantImaged>,
        waterCalculationsMap: Map<String?, WateringCalculation>,
        unitSystem: UnitSystem
    ): List<IRemindersTabModelUi> {
        val result = arrayListOf<IRemindersTabModelUi>()
        // Sections within a day follow the declaration order of ReminderTypeDomain, and types
        // without reminders that day are skipped.
        ReminderTypeDomain.entries.forEach { type ->
            val collectedList = remindersList.filter { it.reminderType == type }
            if (collectedList.isEmpty()) return@forEach
            // This takes the first reminder of the whole day, not of this type; both fall on the
            // same day.
            val dateModel = remindersList.first()
            val date = dateModel.remindTime
            val reminderType = type.toRemindersTabTypeUi()
            // Today and tomorrow default to expanded unless the user collapsed them; later days
            // start collapsed every time.
            val isCollapsedByDefault = when {
                date.isToday() || date.isTomorrow() ->
                    collapsedDaySections[date.get(Calendar.DAY_OF_YEAR)]?.contains(reminderType) == true

                else -> true
            }
            val plants = collectedList.map {
                it.toRemindersTabPlantModelUi(
                    it.remindTime.isToday(),
                    if (it.isWatering) {
                        val waterCalculation = waterCalculationsMap[it.favoriteLocalId]
                        // A water amount is shown only when the stored calculation's interval
                        // equals the reminder's interval, so a changed schedule hides a stale
                        // amount.
                        if (waterCalculation != null && waterCalculation.repeatIntervalInMs == it.repeatIntervalInMls) {
                            waterCalculation.waterAmount
                        } else null
                    } else null,
                    unitSystem
                )
            }
            result.add(
                IRemindersTabModelUi.SectionUi(
                    linkedDate = date,
                    isCollapsed = isCollapsedByDefault,
                    reminderType = reminderType,
                    plantRemindersList = plants
                )
            )
        }
        return result

    }

    /**
     * Today and tomorrow get fixed labels; any other day is shown as its formatted date.
     */
    private fun headText(date: Calendar): TextUi = when {
        (date.isToday()) -> toTextUi(R.string.reminders_tab_today)
        (date.isTomorrow()) -> toTextUi(R.string.reminders_tab_tomorrow)
        else -> date.time.toTextUi()
    }

    /**
     * A reminder exactly at startDate or endDate is excluded.
     */
    private fun isReminderInRightDate(date: Calendar): Boolean = date.after(startDate) &&
            date.before(endDate)

    /**
     * Keeps reminders inside the inclusive window. For repeating ones it adds occurrences at
     * origin plus interval times i, for i from 1 to 31, stopping at the first one not before
     * endDate. For example, a daily reminder at 9:00 on the creation day yields 30 occurrences,
     * the last on day 29, because day 30 at 9:00 is past midnight of endDate.
     */
    private fun multiplyRemindersWithIntervals(list: List<ReminderWithMyPlantImaged>): List<ReminderWithMyPlantImaged> {
        val result = arrayListOf<ReminderWithMyPlantImaged>()
        list.forEach { reminderWithPlant ->
            if (
                !reminderWithPlant.remindTime.after(endDate) &&
                !reminderWithPlant.remindTime.before(startDate)
            ) {
                // The copy is placed in the result, not the instance taken from the input list.
                result.add(reminderWithPlant.copy())
                if (!reminderWithPlant.isOnceRemind) {
                    val originDate = reminderWithPlant.remindTime.timeInMillis
                    // The cap of 31 bounds the loop however short the interval is.
                    for (i in 1..31) {
                        val nextDate = Calendar.getInstance().apply {
                            timeInMillis = originDate + reminderWithPlant.repeatIntervalInMls * i
                        }
                        if (nextDate.before(endDate)) {
                            result.add(reminderWithPlant.copy(remindTime = nextDate))
                        } else {
                            break
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * The exhaustive when means a new RemindersTabTypeUi value must get its own tracker mapping.
     */
    private fun trackEditReminderByTypeClicked(reminderType: RemindersTabTypeUi) {
        trackerRemindersScreen.trackEditReminderClicked(
            when (reminderType) {
                RemindersTabTypeUi.WATERING -> ITabRemindersScreenEventsTracker.EditFrom.WATERING
                RemindersTabTypeUi.MISTING -> ITabRemindersScreenEventsTracker.EditFrom.MISTING
                RemindersTabTypeUi.ROTATING -> ITabRemindersScreenEventsTracker.EditFrom.ROTATING
                RemindersTabTypeUi.FERTILIZING -> ITabRemindersScreenEventsTracker.EditFrom.FERTILIZING
                RemindersTabTypeUi.SPECIAL -> ITabRemindersScreenEventsTracker.EditFrom.SPECIAL
            }
        )
    }

    /**
     * Runs on IO and caches the interactor's result under the reminder id, even when that result
     * is null. The snackbar carries the same id, which the undo and skip handlers use.
     */
    fun onCompleteClicked(item: IRemindersTabModelUi.PlantReminderUi, type: RemindersTabTypeUi) {
        trackerRemindersScreen.trackCompleteReminderClicked(ITabRemindersScreenEventsTracker.DoneReminderWhere.MY_YARD)
        viewModelScope.launch(Dispatchers.IO) {
            val reminderId = item.reminderId
            // The meaning of the 4L argument is defined by the interactor.
            val plantReminder = remindersInteractor.doneReminderWithDelay(reminderId, 4L)
            undoCachedReminders[reminderId] = plantReminder
            _snackbarMessage.emit(
                ReminderSnackbarMessageUi(
                    item.reminderId,
                    type.completeTemplateRes.toFormattedTextUi(item.name)
                )
            )
        }
    }

    /**
     * Edit passes the reminder id to SetReminderFragment, while the set-reminder actions below
     * pass no id.
     */
    fun onEditClicked(item: IRemindersTabModelUi.PlantReminderUi, reminderType: RemindersTabTypeUi) {
        trackEditReminderByTypeClicked(reminderType)
        navigateTo(R.id.action_mainFragment_to_setReminderFragment, SetReminderFragment.buildEditArgs(item.reminderId))
    }

    /**
     * Does nothing when the id has no cached entry or the entry is null. The entry is removed only
     * after the interactor's undo returns.
     */
    fun onReminderActionUndoClicked(reminderId: Long) {
        viewModelScope.launch {
            val reminder = undoCachedReminders[reminderId] ?: return@launch
            remindersInteractor.undoReminderDoneOrSnooze(reminder)
            undoCachedReminders.remove(reminderId)
        }
    }

    /**
     * Records the flipped state in the map and mutates the model in place. No new list is emitted,
     * so the UI must redraw the section itself.
     */
    fun onSectionCollapsedStateChanged(model: IRemindersTabModelUi.SectionUi) {
        val dayOfYear = model.linkedDate.get(Calendar.DAY_OF_YEAR)
        val newCollapsedState = !model.isCollapsed
        val type = model.reminderType
        if (newCollapsedState) {
            collapsedDaySections.addCollapsedState(dayOfYear, type)
        } else {
            // Expanding a section leaves an empty set for the day rather than removing the key.
            collapsedDaySections[dayOfYear]?.remove(type)
        }
        model.isCollapsed = newCollapsedState
    }

    /**
     * This handler and onSetReminderHeadClicked differ only in the source they report to the
     * tracker.
     */
    fun onSetReminderClicked() {
        trackerSetReminder.trackSetReminderClicked(ISetReminderEventsTracker.From.REMINDERS)
        navigateTo(R.id.action_mainFragment_to_setReminderFragment, SetReminderFragment.buildEditArgs())
    }

    fun onSetReminderHeadClicked() {
        trackerSetReminder.trackSetReminderClicked(ISetReminderEventsTracker.From.REMINDERS_HEAD)
        navigateTo(R.id.action_mainFragment_to_setReminderFragment, SetReminderFragment.buildEditArgs())
    }

    /**
     * Mirrors onCompleteClicked, but uses the snooze call and the snooze text template.
     */
    fun onSnoozeClicked(item: IRemindersTabModelUi.PlantReminderUi, type: RemindersTabTypeUi) {
        trackerRemindersScreen.trackSnoozeReminderClicked(ITabRemindersScreenEventsTracker.DoneReminderWhere.MY_YARD)
        viewModelScope.launch(Dispatchers.IO) {
            val reminderId = item.reminderId
            val plantReminder = remindersInteractor.snoozeReminderWithDelay(reminderId, 4L)
            undoCachedReminders[reminderId] = plantReminder
            _snackbarMessage.emit(
                ReminderSnackbarMessageUi(
                    item.reminderId,
                    type.snoozeTemplateRes.toFormattedTextUi(item.name)
                )
            )
        }
    }

    /**
     * The interactor's skip is called only once no other done or snooze action is still waiting in
     * the cache.
     */
    fun skipReminderUndoAction(reminderId: Long) {
        undoCachedReminders.remove(reminderId)
        if (undoCachedReminders.isEmpty()) {
            remindersInteractor.skipReminderUndoAction()
        }
    }
}
