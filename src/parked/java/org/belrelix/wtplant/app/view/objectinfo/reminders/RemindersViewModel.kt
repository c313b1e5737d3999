package org.belrelix.wtplant.app.view.objectinfo.reminders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.model.WateringCalculation
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository
import org.belrelix.wtplant.app.utils.isToday
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IRemindersActions
import org.belrelix.wtplant.app.view.objectinfo.model.PlantReminderUi
import org.belrelix.wtplant.app.view.objectinfo.model.ReminderTypeUi
import org.belrelix.wtplant.app.view.objectinfo.model.toAnalyticReminderType
import org.belrelix.wtplant.app.view.plants.reminders.model.toTextUi
import org.belrelix.wtplant.app.view.plants.watercalculator.result.prepareToLiquidVolume
import org.belrelix.wtplant.app.view.util.TextDateStyleUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class RemindersViewModel(
    private val plantDataProvider: IPlantDataStateProvider,
    private val remindersActions: IRemindersActions,
    private val remindersInteractor: IRemindersInteractor,
    private val reminderRepository: IReminderRepository,
    private val waterCalculatorRepository: IWaterCalculatorRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val trackerReminder: IReminderEventsTracker
) : ViewModel() {

    /**
     * flatMapLatest cancels the previous plant's reminder and calculator flows whenever the
     * favorite plant changes. A plant with no favoriteLocalId yields an empty list. shareIn with
     * Eagerly starts collecting immediately, and replay = 1 hands late subscribers the last built
     * list.
     */
    val reminders: SharedFlow<List<PlantReminderUi>> = plantDataProvider.plantInFavoriteState.flatMapLatest { plant ->
        val favoriteLocalId = plant?.favoriteLocalId ?: return@flatMapLatest flowOf(emptyList())

        // The unit system is read once per plant, not per emission
        val unitSystem = deviceInfoRepository.getCurrentUnitSystem()

        // combine emits nothing until both the reminders flow and the calculation flow have
        // emitted once. After that, each new value from either one rebuilds the whole list. The
        // plant is re-read from the state's current value rather than the captured one.
        combine(
            reminderRepository.remindersByFavoriteLocalIdFlow(favoriteLocalId),
            waterCalculatorRepository.waterCalculationFlow(favoriteLocalId),
        ) { plantReminders, waterCalculation ->
            buildUi(
                plant = plantDataProvider.plantInFavoriteState.value,
                savedReminders = plantReminders,
                waterCalculation = waterCalculation,
                unitSystem = unitSystem
            )
        }
    }.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    private val _askPushNotificationsPermissionState = MutableStateFlow(false)
    val askPushNotificationsPermissionState: StateFlow<Boolean> = _askPushNotificationsPermissionState.asStateFlow()

    fun onReminderItemClicked(item: PlantReminderUi.ReminderItemUi) {
        trackerReminder.trackActionEditReminderBtn(item.reminderType.toAnalyticReminderType())

        remindersActions.onSetReminder(item.id, reminderType = item.reminderType)
    }

    fun onSwitchChanged(reminderItem: PlantReminderUi.ReminderItemUi, checked: Boolean) {
        // Tracking runs before the change and regardless of whether it succeeds.
        trackReminder(reminderItem, checked)

        viewModelScope.launch(Dispatchers.IO) {
            if (checked) {
                createOrEnableReminder(reminderItem)
            } else {
                // An item without an id has nothing stored, so switching it off does nothing.
                reminderItem.id?.run {
                    remindersInteractor.disableReminder(this)
                }
            }
        }
    }

    fun onBtnAddReminderClicked() {
        trackerReminder.trackActionAddReminderBtn()

        // Added reminders always start as SPECIAL with no id.
        remindersActions.onSetReminder(reminderId = null, reminderType = ReminderTypeUi.SPECIAL)
    }

    fun onNotificationPermissionAsked() {
        // Resetting to false keeps the permission prompt from being requested again by collectors
        // of the StateFlow.
        _askPushNotificationsPermissionState.value = false
    }

    private suspend fun createOrEnableReminder(reminderItem: PlantReminderUi.ReminderItemUi) {
        val id = reminderItem.id

        // A null id means the reminder was never saved, so the setup flow is opened instead of
        // enabling it.
        if (id != null) {
            remindersInteractor.enableReminder(id)
        } else {
            remindersActions.onSetReminder(reminderId = null, reminderType = reminderItem.reminderType)
        }
    }

    private suspend fun buildUi(
        plant: MyPlantWithImageAndFolder?,
        savedReminders: List<PlantReminder>,
        waterCalculation: WateringCalculation?,
        unitSystem: UnitSystem
    ): List<PlantReminderUi> {
        // Without a plant, not even the header row is produced.
        if (plant == null) return emptyList()

        val specialReminders = savedReminders.filter { it.reminderType == ReminderTypeDomain.SPECIAL }

        val waterCalculationConfigured = remindersInteractor.isAvailableRemindersSpecialByPlant(
            plantId = plant.favoriteLocalId
        )

        return buildList {
            add(
                PlantReminderUi.HeaderUi(
                    header = R.string.layout_plant_tab_reminders.toTextUi(),
                    btnAddReminderVisible = waterCalculationConfigured
                )
            )

            addAll(ReminderTypeUi.definedValues().map { reminderType ->
                val reminderItem = PlantReminderUi.ReminderItemUi(reminderType = reminderType)

                // Types are matched by enum name, since the saved and UI enums differ. Only the
                // first saved reminder of a type fills its row, and unmatched types stay as blank
                // rows without an id.
                val savedReminder = savedReminders.firstOrNull {
                    it.reminderType.name == reminderType.name
                }

                if (savedReminder == null) reminderItem
                else reminderItem.copyFromPlantReminder(
                    plantReminder = savedReminder,
                    waterCalculation = waterCalculation,
                    unitSystem = unitSystem
                )
            })

            // Saved special reminders get one row each after the fixed types. They use the default
            // parameters, so they never show a water amount.
            addAll(specialReminders.map { special ->
                PlantReminderUi.ReminderItemUi(reminderType = ReminderTypeUi.SPECIAL)
                    .copyFromPlantReminder(special)
            })
        }
    }

    private fun PlantReminderUi.ReminderItemUi.copyFromPlantReminder(
        plantReminder: PlantReminder,
        waterCalculation: WateringCalculation? = null,
        unitSystem: UnitSystem = UnitSystem.METRIC
    ): PlantReminderUi.ReminderItemUi {
        return copy(
            id = plantReminder.id,
            nextTime = plantReminder.getNextTimeTextUi(),
            description = plantReminder.getDescription(),
            wateringInfo = if (plantReminder.reminderType == ReminderTypeDomain.WATERING && waterCalculation != null &&
                waterCalculation.repeatIntervalInMs == plantReminder.repeatIntervalInMls
            ) {
                R.string.water_calculator_reminder_info_amount.toFormattedTextUi(
                    waterCalculation.waterAmount.prepareToLiquidVolume(
                        isMetric = unitSystem == UnitSystem.METRIC
                    )
                )
            } else null,
            enabled = plantReminder.isEnabled
        )
    }

    private fun PlantReminder.getDescription(): TextUi? {
        // A custom description takes precedence over the special one, and null means no
        // description.
        return customDesc?.toTextUi() ?: specialDesc?.toTextUi()
    }

    private fun PlantReminder.getNextTimeTextUi(): TextUi? {
        val date = Date(remindTime.timeInMillis)
        // Disabled reminders show no next time. A one-off special reminder shows only the time
        // when it falls today, otherwise the full date. All others are prefixed with the "next"
        // label.
        return when {
            !isEnabled -> null

            reminderType == ReminderTypeDomain.SPECIAL && isOnce -> {
                if (remindTime.isToday()) {
                    R.string.reminder_today.toFormattedTextUi(date.toTextUi(TextDateStyleUi.ONLY_TIME))
                } else {
                    date.toTextUi(TextDateStyleUi.DEFAULT_WITH_TIME)
                }
            }

            else -> R.string.reminder_next.toFormattedTextUi(
                date.toTextUi(TextDateStyleUi.DEFAULT_WITH_TIME)
            )
        }
    }

    private fun trackReminder(
        reminderItem: PlantReminderUi.ReminderItemUi,
        checked: Boolean
    ) {
        if (checked) {
            trackerReminder.trackActionEnableReminder(reminderItem.reminderType.toAnalyticReminderType())
        } else {
            trackerReminder.trackActionDisableReminder(reminderItem.reminderType.toAnalyticReminderType())
        }
    }
}
