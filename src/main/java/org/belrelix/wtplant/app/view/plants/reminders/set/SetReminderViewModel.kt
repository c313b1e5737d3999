/*
 * Keeps the reminder being edited as one immutable SaveReminderUi snapshot in saveData. The init
 * block fills it once, from a stored reminder, the screen arguments or a calculator result. Each
 * user handler then replaces the snapshot with a changed copy and runs publish, which looks up the
 * plant name and recommended water, renders reminderUi and tipUi, and drops its output if saveData
 * was replaced meanwhile. Navigation handlers hand the current selections to the picker screens,
 * whose results come back through the matching handlers. Save, delete and back all work from the
 * snapshot: save derives the first remind time and repeat interval and calls the interactors,
 * while back compares it with initialSaveData to choose between leaving and a warning.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set

import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.IAppWidgetInteractor
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor
import org.belrelix.wtplant.app.data.interactors.IWaterCalculatorResultInteractor
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository
import org.belrelix.wtplant.app.utils.mlsToDays
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.reminders.description.RemindersDescriptionFragment
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionResult
import org.belrelix.wtplant.app.view.plants.reminders.model.toTextUi
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.RemindersTypeFragment
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeResult
import org.belrelix.wtplant.app.view.plants.reminders.repeat.ReminderRepeatFragment
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.ReminderRepeatResult
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.RemindersPlantFragment
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.model.PlantForReminderResult
import org.belrelix.wtplant.app.view.plants.reminders.set.model.DescriptionDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.FrequencyDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.FullReminderUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.PlantNameDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.PreviousDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.RecommendedWaterDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderTimeUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderTipUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderTurningOnOffUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderTypeDataUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.RemindTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SaveReminderUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SetReminderArgs
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SetReminderResultEventUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.WaterCalculationsUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.toUi
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorFragment
import org.belrelix.wtplant.app.view.plants.watercalculator.result.prepareToLiquidVolume
import org.belrelix.wtplant.app.view.util.TextDateStyleUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The reminder form: a new reminder (for a plant, a type, or a watering calculation) or an existing
 * one to edit. What the user picks is kept in a SaveReminderUi and shown as a FullReminderUi; saving
 * stores the reminder through the reminders interactor, which also sets its alarm.
 */
class SetReminderViewModel(
    private val args: SetReminderArgs,
    private val reminderRepository: IReminderRepository,
    private val plantFavRepository: IFavoriteRepository,
    private val objectRepository: IObjectRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val waterCalculatorRepository: IWaterCalculatorRepository,
    private val waterCalculatorResultInteractor: IWaterCalculatorResultInteractor,
    private val remindersInteractor: IRemindersInteractor,
    private val rateReviewInteractor: IRateReviewInteractor,
    private val appWidgetInteractor: IAppWidgetInteractor,
    private val setReminderScreenEventsTracker: ISetReminderScreenEventsTracker,
) : BaseViewModel() {

    /**
     * Working copy of the form. It holds SaveReminderUi defaults until the init coroutine replaces
     * it, and every later change assigns a new copy instead of mutating it, which the identity
     * check in publish relies on.
     */
    private var saveData = SaveReminderUi()
    /**
     * Baseline for the equality check in onBackClicked. It is set once loading ends, and
     * afterwards only the on/off toggle changes it, so toggling alone never counts as unsaved
     * work.
     */
    private var initialSaveData = saveData

    /**
     * Stays null until the first publish finishes, so the screen has nothing to draw while init is
     * still loading.
     */
    private val _reminderUi = MutableStateFlow<FullReminderUi?>(null)
    val reminderUi: StateFlow<FullReminderUi?> = _reminderUi.asStateFlow()

    private val _tipUi = MutableStateFlow<ReminderTipUi?>(null)
    val tipUi: StateFlow<ReminderTipUi?> = _tipUi.asStateFlow()

    /**
     * One slot of extra buffer lets tryEmit hand over a dialog or close event without suspending;
     * with no replay, an event emitted while nothing collects is not kept.
     */
    private val _resultEvent = MutableSharedFlow<SetReminderResultEventUi>(extraBufferCapacity = 1)
    val resultEvent: SharedFlow<SetReminderResultEventUi> = _resultEvent.asSharedFlow()

    /**
     * True only while onSaveClicked is storing the reminder.
     */
    private val _progress = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = _progress.asStateFlow()

    init {
        // Loading runs in a coroutine because reminderById and the builders below suspend.
        // Handlers called before it finishes work on the default snapshot, which this assignment
        // then replaces.
        viewModelScope.launch {
            // Editing falls back to a new reminder when editReminderId is null or no stored
            // reminder has that id. A new reminder takes its plant from the arguments and its type
            // from reminderType, or WATERING when that is null.
            saveData = when (args) {
                is SetReminderArgs.FromOtherScreens -> args.editReminderId
                    ?.let { reminderRepository.reminderById(it) }
                    ?.let { fromReminder(it) }
                    ?: SaveReminderUi(
                        plantId = args.favoriteId,
                        favoriteLocalId = args.favoriteLocalId,
                        remindType = args.reminderType?.let { ReminderTypeDomain.valueFrom(it) }
                            ?: ReminderTypeDomain.WATERING,
                    )

                is SetReminderArgs.FromCalculator -> fromCalculator(args)
            }
            // Taken after loading, so leaving an untouched form goes straight back without a
            // warning.
            initialSaveData = saveData
            publish()
        }
    }

    /**
     * A one-time reminder has no repeat interval to read, so its frequency takes the
     * SaveReminderUi default and repeatDaysCount is set to -1, which onSaveClicked turns into a -1
     * ms interval. Both reminderOnceDate and reminderTime start from the same remindTime Calendar.
     */
    private suspend fun fromReminder(reminder: PlantReminder): SaveReminderUi {
        val days = if (reminder.isOnce) SaveReminderUi().frequencyDays else reminder.repeatIntervalInMls.mlsToDays()
        // turningOnOff stores the action the toggle will perform next, so an enabled reminder
        // starts with isTurnOn false and a disabled one with true; onTurningOnOffClicked reads it
        // the same way.
        return SaveReminderUi(
            plantId = reminder.favoriteId,
            turningOnOff = ReminderTurningOnOffUi(isTurnOn = !reminder.isEnabled),
            favoriteLocalId = reminder.favoriteLocalId,
            reminderId = reminder.id,
            reminderServerId = reminder.serverId,
            remindType = reminder.reminderType,
            specialDesc = reminder.specialDesc,
            customDesc = reminder.customDesc,
            frequencyDays = days,
            frequencyPeriodType = reminder.periodType?.toUi(),
            previousActionDays = remindersInteractor.calculatePreviousActionDays(reminder.previousRemindTime),
            previousReminderMs = reminder.previousRemindTime.timeInMillis,
            repeatDaysCount = if (reminder.isOnce) -1 else days,
            reminderOnceDate = reminder.remindTime,
            reminderTime = reminder.remindTime,
            iDontRememberOn = reminder.dontRememberDate != null,
        )
    }

    /**
     * A calculator result is laid over the plant's existing watering reminder when there is one,
     * otherwise over a new watering reminder for the favorite. The favorite is looked up only to
     * fill plantId in that second case.
     */
    private suspend fun fromCalculator(args: SetReminderArgs.FromCalculator): SaveReminderUi {
        val result = args.calculationResult
        val favorite = args.favoriteLocalId?.let { plantFavRepository.getFavoriteByLocalId(it) }
        // An existing watering reminder of the plant is updated rather than doubled.
        val wateringReminder = waterCalculatorResultInteractor.getWateringReminder(args.favoriteLocalId)
        val base = wateringReminder?.let { fromReminder(it) } ?: SaveReminderUi(
            plantId = favorite?.id,
            favoriteLocalId = args.favoriteLocalId,
            remindType = ReminderTypeDomain.WATERING,
        )
        // fromCalculatorFlow set to true makes onBackClicked choose the calculator-specific
        // warning once the user changes something.
        return base.withCalculation(result, args.favoriteLocalId, fromCalculatorFlow = true)
    }

    /** The reminder's frequency and the calculation that set it, as a calculator's [result] gives them. */
    private fun SaveReminderUi.withCalculation(result: WaterCalculatorResult, favoriteLocalId: String?, fromCalculatorFlow: Boolean) = copy(
        frequencyDays = result.repeatIntervalInMs.mlsToDays(),
        frequencyPeriodType = null,
        waterCalculations = WaterCalculationsUi(
            favoriteLocalId = favoriteLocalId,
            waterAmount = result.waterAmount,
            repeatIntervalInMs = result.repeatIntervalInMs,
            potWidth = result.potWidth,
            potHeight = result.potHeight,
            humidity = result.humidity,
            temperature = result.temperature,
            fromCalculatorFlow = fromCalculatorFlow,
            newCalculation = true,
        )
    )

    /**
     * Renders from a local reference to saveData, since the lookups below suspend and a handler
     * may replace saveData meanwhile.
     */
    private suspend fun publish() {
        val data = saveData
        // Without a plant id, or when the repository finds no plant for it, the name falls back to
        // FullReminderUi.emptyPlantName.
        val plantName = data.plantId
            ?.let { plantFavRepository.getPlantWithImageAndFolder(it) }
            ?.plantName
            ?.toTextUi()
            ?: FullReminderUi.emptyPlantName
        // Needs RemindTypeUi to have a constant with the same name as every ReminderTypeDomain
        // value, since valueOf throws IllegalArgumentException otherwise.
        val remindTypeUi = RemindTypeUi.valueOf(data.remindType.name)
        val isNew = data.reminderId == null
        val recommendedWaterData = recommendedWater(data)
        // Every assignment to saveData is followed by its own publish. If the snapshot changed
        // during the lookups, this run stops and the newer run renders, so a slow older lookup can
        // never overwrite newer data.
        if (data !== saveData) return
        _reminderUi.value = FullReminderUi(
            plantNameData = PlantNameDataUi(name = plantName, isEnabled = args !is SetReminderArgs.FromCalculator),
            remindTypeData = ReminderTypeDataUi(remindType = remindTypeUi),
            description = if (data.isSpecial) {
                // The user's own text wins over the chosen special description, and with neither
                // an empty string resource is shown.
                DescriptionDataUi.Special.default().copy(
                    desc = data.customDesc?.toTextUi()
                        ?: data.specialDesc?.toTextUi()
                        ?: R.string.empty_string.toTextUi()
                )
            } else {
                DescriptionDataUi.Default
            },
            frequencyData = FrequencyDataUi(
                days = if (data.isSpecial) data.repeatDaysCount else data.frequencyDays,
                periodType = data.frequencyPeriodType,
                style = if (data.isSpecial) FrequencyDataUi.Style.SPECIAL else FrequencyDataUi.Style.DEFAULT,
            ),
            previousData = if (data.isSpecial) {
                // Special reminders show no previous-action row, matching firstRemindTime, which
                // ignores previousActionDays for them.
                PreviousDataUi.PreviousDataUiNoValue
            } else {
                PreviousDataUi.PreviousDataUiValue(
                    previousActionTitle = remindTypeUi.reminderNameRes.toTextUi(),
                    reminderType = remindTypeUi,
                    previousActionDays = data.previousActionDays,
                )
            },
            reminderTime = ReminderTimeUi(
                time = data.reminderTime,
                formattedTime = data.reminderTime.time.toTextUi(TextDateStyleUi.ONLY_TIME),
            ),
            firstReminderDateFormatted = remindTypeUi.firstRemindFormatRes.toFormattedTextUi(
                firstRemindTime(data).time.toTextUi()
            ),
            iDontRememberOn = data.iDontRememberOn,
            isDoneBtnEnabled = data.plantId != null,
            btnDeleteIsVisible = !isNew,
            turningOnOff = data.turningOnOff,
            recommendedWaterData = recommendedWaterData,
        )
        // The tip offers the water calculator only for a watering reminder that has no calculation
        // attached yet.
        _tipUi.value = ReminderTipUi.from(
            type = data.remindType,
            body = null,
            allowCalculation = data.isWatering && data.waterCalculations == null,
        )
    }

    /**
     * Shows a water amount only for watering reminders. An amount from a calculation made in this
     * form is used as is. Otherwise the plant's saved calculation counts only while its interval,
     * truncated to whole days, equals frequencyDays. For example, a saved interval of 7 days
     * matches a frequency of 7, but once the user sets the frequency to 10 the card is hidden.
     */
    private suspend fun recommendedWater(data: SaveReminderUi): RecommendedWaterDataUi {
        if (!data.isWatering) return RecommendedWaterDataUi.Hidden
        val amount = data.waterCalculations?.waterAmount
            ?: waterCalculatorRepository.getWateringCalculation(data.favoriteLocalId)
                ?.takeIf { TimeUnit.MILLISECONDS.toDays(it.repeatIntervalInMs).toInt() == data.frequencyDays }
                ?.waterAmount
            ?: return RecommendedWaterDataUi.Hidden
        // The amount is formatted in metric units only when the device's unit system is METRIC.
        val isMetric = deviceInfoRepository.getCurrentUnitSystem() == UnitSystem.METRIC
        return RecommendedWaterDataUi.Shown(amount.prepareToLiquidVolume(isMetric))
    }

    /**
     * Special reminders fire on their chosen date (once, or repeating from it); the other types
     * count their period from the last time the action was done.
     */
    private fun firstRemindTime(data: SaveReminderUi): Calendar {
        val timeMs = if (data.isSpecial) {
            remindersInteractor.calculateOnceRemindDate(data.reminderOnceDate, data.reminderTime)
        } else {
            remindersInteractor.calculateNextRemindDate(
                reminderTimeMs = data.reminderTime.timeInMillis,
                frequencyDays = data.frequencyDays,
                previousActionDays = data.previousActionDays,
                iDontRemember = data.iDontRememberOn,
            )
        }
        return timeMs.toCalendarMillis()
    }

    /**
     * Applies the change at once, so a handler called right after sees it, and renders in the
     * background; the identity check in publish discards renders overtaken by a later update.
     */
    private fun update(block: (SaveReminderUi) -> SaveReminderUi) {
        saveData = block(saveData)
        viewModelScope.launch { publish() }
    }

    /**
     * Sets both the server id and the local id, and a non-null plantId is what enables saving.
     */
    fun onPlantSelected(result: PlantForReminderResult) =
        update { it.copy(plantId = result.id, favoriteLocalId = result.favoriteLocalId) }

    /**
     * Runs in a coroutine because a saved reminder has to be read from the repository before the
     * form changes.
     */
    fun onTypeSelected(result: ReminderTypeResult) {
        viewModelScope.launch {
            // Picking a saved reminder of the plant switches the form to editing that reminder.
            val saved = result.reminderId?.let { reminderRepository.reminderById(it) }
            // A plain type change clears both ids, so saving creates a new reminder instead of
            // overwriting the one being edited, and the delete button is hidden. It also drops the
            // descriptions, which only special reminders show. Plant, time and frequency carry
            // over.
            saveData = saved?.let { fromReminder(it) }
                ?: saveData.copy(
                    remindType = result.type,
                    reminderId = null,
                    reminderServerId = null,
                    specialDesc = null,
                    customDesc = null,
                )
            publish()
        }
    }

    fun onDescriptionSelected(result: ReminderDescriptionResult) =
        update { it.copy(specialDesc = result.specialDesc, customDesc = result.customDesc) }

    /**
     * These values drive special reminders; a repeatDaysCount below zero is saved as a one-time
     * reminder by onSaveClicked.
     */
    fun onRepeatSelected(result: ReminderRepeatResult) = update {
        it.copy(
            reminderOnceDate = result.reminderDate,
            repeatDaysCount = result.repeatDaysCount,
            frequencyPeriodType = result.periodType?.toUi(),
        )
    }

    /**
     * days is already a day count that is saved as is; the period type only chooses how it is
     * displayed.
     */
    fun onFrequencyChanged(days: Int, periodType: ReminderPeriodTypeUi) =
        update { it.copy(frequencyDays = days, frequencyPeriodType = periodType) }

    /**
     * Days since the action was last done. onSaveClicked turns it into previousRemindTime, and
     * non-special reminders count their first date from it.
     */
    fun onPreviousActionChanged(days: Int) = update { it.copy(previousActionDays = days) }

    /**
     * Edits a clone because the current Calendar may be shared with initialSaveData and, after
     * fromReminder, with reminderOnceDate. Changing it in place would change those too and hide
     * the edit from onBackClicked. Seconds and milliseconds are zeroed, so picking 9:30 gives
     * 09:30:00.000.
     */
    fun onTimeSelected(hourOfDay: Int, minute: Int) = update {
        it.copy(reminderTime = (it.reminderTime.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        })
    }

    fun onIDontRememberChanged(isChecked: Boolean) = update { it.copy(iDontRememberOn = isChecked) }

    /**
     * For a stored reminder the change is applied through the interactor right away; for a new one
     * only the form flips. The tracker receives the action value read before the flip.
     */
    fun onTurningOnOffClicked() {
        val data = saveData
        val turnOn = data.turningOnOff.isTurnOn
        setReminderScreenEventsTracker.trackSetReminderEnabled(data.remindType.toTrackerType(), turnOn)
        val reminderId = data.reminderId
        viewModelScope.launch {
            if (reminderId != null) {
                if (turnOn) remindersInteractor.enableReminder(reminderId) else remindersInteractor.disableReminder(reminderId)
            }
            // Reads saveData again instead of data, so edits made while the interactor call
            // suspended are kept.
            saveData = saveData.copy(turningOnOff = ReminderTurningOnOffUi(isTurnOn = !turnOn))
            // The baseline gets the same toggle state, so switching on or off alone never triggers
            // the lose-data warning.
            initialSaveData = initialSaveData.copy(turningOnOff = saveData.turningOnOff)
            publish()
        }
    }

    fun onPlantClicked() {
        // In the calculator flow the plant is fixed, matching the disabled plant row built in
        // publish.
        if (args is SetReminderArgs.FromCalculator) return
        navigateTo(R.id.action_setReminderFragment_to_remindersPlantFragment, RemindersPlantFragment.buildArgs(saveData.plantId))
    }

    fun onTypeClicked() = navigateTo(
        R.id.action_setReminderFragment_to_remindersTypeFragment,
        RemindersTypeFragment.buildArgs(saveData.remindType, saveData.favoriteLocalId, saveData.reminderId)
    )

    fun onDescriptionClicked() = navigateTo(
        R.id.action_setReminderFragment_to_remindersDescriptionFragment,
        RemindersDescriptionFragment.buildArgs(saveData.specialDesc, saveData.customDesc, saveData.favoriteLocalId)
    )

    /**
     * The period type is converted back to its domain form for the picker.
     */
    fun onRepeatClicked() = navigateTo(
        R.id.action_setReminderFragment_to_remindersRepeatFragment,
        ReminderRepeatFragment.buildArgs(
            saveData.reminderOnceDate,
            saveData.repeatDaysCount,
            saveData.frequencyPeriodType?.toDomain(),
        )
    )

    /**
     * The snapshot is captured before launching. If the plant lookup finds nothing, an empty
     * server object id and a null title and guide type are passed.
     */
    fun onCalculateClicked() {
        setReminderScreenEventsTracker.trackReadMoreTipsClicked()
        val data = saveData
        viewModelScope.launch {
            val plant = data.plantId?.let { plantFavRepository.getPlantWithImageAndFolder(it) }
            navigateTo(
                R.id.action_setReminderFragment_to_waterCalculatorFragment,
                WaterCalculatorFragment.buildRegularArgs(
                    source = WaterCalculatorArgs.Source.WATER_REMINDER,
                    favoritePlantLocalId = data.favoriteLocalId,
                    serverObjectId = plant?.objectId.orEmpty(),
                    plantTitle = plant?.plantName,
                    guideType = plant?.dynamicData?.guideType,
                )
            )
        }
    }

    /** The calculator's result, handed back from the reminder flow (WaterCalculationDataResult). */
    fun onWaterCalculated(result: WaterCalculatorResult) = update { it.withCalculation(result, it.favoriteLocalId, fromCalculatorFlow = false) }

    /**
     * Compares by equality with the baseline. An untouched form, including one just loaded from
     * the calculator, closes directly; changed data from the calculator flow gets its own warning,
     * and any other change gets the general one.
     */
    fun onBackClicked() {
        val data = saveData
        when {
            data == initialSaveData -> navigateBack()
            data.waterCalculations?.fromCalculatorFlow == true ->
                _resultEvent.tryEmit(SetReminderResultEventUi.WarningLoseDataFromCalculatorDialog)
            else -> _resultEvent.tryEmit(SetReminderResultEventUi.WarningLoseDataDialog)
        }
    }

    fun onSaveClicked() {
        val data = saveData
        // Mirrors isDoneBtnEnabled: without a plant nothing is saved or tracked.
        if (data.plantId == null) return
        setReminderScreenEventsTracker.trackSaveReminderClicked(data.remindType.toTrackerType(), data.iDontRememberOn)
        viewModelScope.launch {
            _progress.value = true
            val remindTime = firstRemindTime(data)
            // Now minus previousActionDays, at the current clock time; with 3 days and a save at
            // 18:00 on the 10th, it is 18:00 on the 7th.
            val previousRemindTime = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, -data.previousActionDays)
            }
            // Special reminders repeat by repeatDaysCount, the others by frequencyDays. A negative
            // count becomes -1 ms, otherwise days become milliseconds, so 7 gives 604800000.
            val repeatDays = if (data.isSpecial) data.repeatDaysCount else data.frequencyDays
            val repeatIntervalInMs = if (repeatDays < 0) -1L else TimeUnit.DAYS.toMillis(repeatDays.toLong())
            val reminder = data.toEnabledPlantReminder(remindTime, previousRemindTime, repeatIntervalInMs)
            // A form without a reminder id, whether new or switched to another type, creates a
            // reminder; one loaded from storage updates it.
            if (data.reminderId == null) {
                remindersInteractor.createReminder(reminder)
            } else {
                remindersInteractor.updateReminder(reminder)
            }
            val calculation = data.waterCalculations
            val favoriteLocalId = data.favoriteLocalId
            // The calculation is stored for the plant only when both the calculation and the
            // plant's local id exist.
            if (calculation != null && favoriteLocalId != null) {
                waterCalculatorResultInteractor.addWateringCalculation(calculation.toResult(), favoriteLocalId)
            }
            // Progress ends before the rate-review and widget checks run.
            _progress.value = false
            rateReviewInteractor.checkShowingRateReview()
            appWidgetInteractor.checkShowingWidgetChooserForReminder()
            _resultEvent.tryEmit(SetReminderResultEventUi.CloseResults)
            navigateBack()
        }
    }

    fun onDeleteClicked() {
        // A new reminder has nothing to delete, so the call does nothing and tracks nothing.
        val reminderId = saveData.reminderId ?: return
        setReminderScreenEventsTracker.trackActionDeleteReminder()
        viewModelScope.launch {
            // The reminder is read again because the interactor takes the full PlantReminder; if
            // it is gone, the screen still closes.
            reminderRepository.reminderById(reminderId)?.let { remindersInteractor.deleteReminder(it) }
            navigateBack()
        }
    }

    /**
     * Maps each domain type to the tracker's type, with FEEDING reported as FERTILIZING.
     */
    private fun ReminderTypeDomain.toTrackerType() = when (this) {
        ReminderTypeDomain.WATERING -> ISetReminderScreenEventsTracker.ReminderType.WATERING
        ReminderTypeDomain.MISTING -> ISetReminderScreenEventsTracker.ReminderType.MISTING
        ReminderTypeDomain.ROTATING -> ISetReminderScreenEventsTracker.ReminderType.ROTATING
        ReminderTypeDomain.FEEDING -> ISetReminderScreenEventsTracker.ReminderType.FERTILIZING
        ReminderTypeDomain.SPECIAL -> ISetReminderScreenEventsTracker.ReminderType.SPECIAL
    }
}
