/*
 * Drives the water calculator result screen: it shows the calculated result once, runs a single
 * action button through three states (add to plants, add reminder, update reminder) and exposes
 * one pending UI event at a time. The screen reacts to each event by calling handleEventState,
 * which navigates or opens a result dialog. The dialog's OK and cancel callbacks read and clear
 * that event, then choose the next one, so the flow moves step by step from adding the plant to
 * setting or updating its watering reminder. favoriteLocalId is the shared state: it decides the
 * button state and whether leaving loses data, and it is saved to SavedStateHandle once a favorite
 * is created.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator.result

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAddToFavoriteEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IWaterCalculatorTracker
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.IWaterCalculatorResultInteractor
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.watercalculator.WaterCalculatorResultDialog
import org.belrelix.wtplant.app.view.plants.folder.toLocationAnalytic
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorIdentifyArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultEventUi.AddPlant
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultEventUi.CloseResults
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultEventUi.SetWateringReminder
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultEventUi.ShowDialog
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class WaterCalculatorResultViewModel(
    private val args: WaterCalculatorResultArgs,
    private val identifyArgs: WaterCalculatorIdentifyArgs?,
    private val savedState: SavedStateHandle,
    private val favoriteRepository: IFavoriteRepository,
    private val objectRepository: IObjectRepository,
    private val waterCalculatorResultInteractor: IWaterCalculatorResultInteractor,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val waterCalculatorTracker: IWaterCalculatorTracker,
    private val addToFavoriteEventsTracker: IAddToFavoriteEventsTracker,
    private val addFavoriteToLocationEventsTracker: IAddFavoriteToLocationEventsTracker,
) : BaseViewModel() {

    /**
     * A saved id wins over the one passed in args, so a plant added on this screen is still known
     * after the state is restored; non-null means the plant is already a favorite.
     */
    private var favoriteLocalId: String? =
        savedState.get(KEY_FAVORITE_ID) ?: args.favoriteLocalId

    /**
     * Built once and eagerly; until the flow emits, observers see the default state, and
     * isAddedPlant is not rebuilt when a favorite is added later.
     */
    val resultState = flow { emit(buildResultStateUi()) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = WaterCalculatorResultStateUi()
        )

    /**
     * Holds the single pending event; null means idle, and onActionBtnClicked and onBackPressed
     * ignore input while an event is pending so events never stack.
     */
    private val _eventState = MutableStateFlow<WaterCalculatorResultEventUi?>(null)
    val eventState = _eventState.asStateFlow()

    /**
     * Starts at ADD_TO_PLANTS and is corrected by updateButtonStateUi once its coroutine finishes.
     */
    private val _buttonState = MutableStateFlow(WaterCalculatorResultButtonStateUi.ADD_TO_PLANTS)
    val buttonState = _buttonState.asStateFlow()

    init {
        updateButtonStateUi()
    }

    private suspend fun buildResultStateUi(): WaterCalculatorResultStateUi {
        return args.calculationResult.toModelUi(
            plantName = args.plantName,
            isMetric = deviceInfoRepository.getCurrentUnitSystem() == UnitSystem.METRIC,
            isAddedPlant = favoriteLocalId != null
        )
    }

    fun handleEventState(event: WaterCalculatorResultEventUi) {
        when (event) {
            is CloseResults -> {
                // A non-null result hands the calculation back to the previous screen under the
                // WaterCalculationDataResult key; otherwise the screen just goes back.
                if (event.result != null) {
                    navigateBackWithResult(FragmentResult.Key.WaterCalculationDataResult, event.result)
                } else {
                    navigateBack()
                }
            }

            is ShowDialog -> handleShowDialogEventState(event)
            AddPlant -> {
                navigateTo(R.id.action_global_to_favoriteFolderOptionsBottomSheetFragment)
                // Cleared after navigating so the action button and back press are not blocked by
                // a consumed event.
                _eventState.value = null
            }
            SetWateringReminder -> {
                navigateTo(
                    R.id.action_waterCalculatorResultFragment_to_setReminderForWateringFragment,
                    SetReminderFragment.buildArgsFromCalculator(favoriteLocalId, args.calculationResult),
                    R.id.waterCalculatorResultFragment,
                    true
                )

                // Cleared for the same reason as AddPlant.
                _eventState.value = null
            }
        }
    }

    /**
     * The event stays set while the dialog is open, so the OK and cancel callbacks can tell which
     * dialog answered.
     */
    private fun handleShowDialogEventState(event: ShowDialog) {
        when (event) {
            ShowDialog.AddedPlant -> {
                navigateToResultDialog(WaterCalculatorResultDialog.buildSuccessAddedPlantArgs(args.plantName))
            }

            ShowDialog.SetupReminder -> {
                navigateToResultDialog(WaterCalculatorResultDialog.buildSetupReminderArgs(args.plantName))
            }

            ShowDialog.SuccessApplyCalculation -> {
                navigateToResultDialog(WaterCalculatorResultDialog.buildSuccessApplyCalculationArgs())
            }

            ShowDialog.WarningLoseData -> {
                navigateToResultDialog(WaterCalculatorResultDialog.buildWarningLoseDataArgs())
            }

            ShowDialog.WarningNotAddedPlant -> {
                navigateToResultDialog(WaterCalculatorResultDialog.buildWarningNotAddedPlantArgs(args.plantName))
            }
        }
    }

    private fun navigateToResultDialog(dialogArgs: Bundle) {
        navigateTo(
            actionId = R.id.action_waterCalculatorResultFragment_to_waterCalculatorResultDialog,
            args = dialogArgs
        )
    }

    // region Add to plants
    fun onActionBtnClicked() {
        // Ignores taps while a dialog or navigation event is still pending.
        if (eventState.value != null) return
        when (buttonState.value) {
            WaterCalculatorResultButtonStateUi.ADD_TO_PLANTS -> {
                _eventState.value = AddPlant
            }

            WaterCalculatorResultButtonStateUi.ADD_REMINDER -> {
                waterCalculatorTracker.trackUseWaterFrequency(true)
                _eventState.value = ShowDialog.SetupReminder
            }

            WaterCalculatorResultButtonStateUi.UPDATE_REMINDER -> {
                updateReminderWithWaterCalculationAndShowSuccess()
            }
        }
    }

    /**
     * Nothing changes and no dialog appears when addFavorite returns null. On success the id goes
     * into both the field and saved state, the button is recomputed, and then the AddedPlant
     * dialog is queued.
     */
    fun onAddToFavoriteFolderSelected(folder: PlantFolder?) {
        viewModelScope.launch(Dispatchers.IO) {
            val createdFavorite = addFavorite(folder) ?: return@launch

            favoriteLocalId = createdFavorite.localId
            savedState[KEY_FAVORITE_ID] = createdFavorite.localId
            waterCalculatorResultInteractor.onAddedFavorite(createdFavorite)

            updateButtonStateUi()

            _eventState.value = ShowDialog.AddedPlant
        }
    }

    private fun trackAddedPlant(
        folder: PlantFolder?
    ) {
        addToFavoriteEventsTracker.trackAddedToFavorite(
            from = IAddToFavoriteEventsTracker.From.WATER_CALCULATOR,
        )

        addFavoriteToLocationEventsTracker.trackActionLocationClicked(
            location = folder.toLocationAnalytic(),
            mode = IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_TO_MY_PLANTS
        )
    }

    /**
     * The dynamic data lookup acts as a gate: on failure no favorite is created and no analytics
     * are sent. With identifyArgs, a known isPlantHealthy picks the recognition path and a null
     * one picks the plain path, where userImageId also fills serverImageId. Without identifyArgs,
     * only the fetched dynamic data is used.
     */
    private suspend fun addFavorite(
        folder: PlantFolder?
    ): FavoritePlant? {
        val dynamicData = objectRepository.getDynamicData(
            args.plantId, ObjectType.PLANT
        ).getOrNull() ?: return null

        trackAddedPlant(folder)
        return if (identifyArgs != null) {
            identifyArgs.run {
                if (isPlantHealthy != null) {
                    favoriteRepository.addFavoriteFromRecognition(
                        trackingId = trackingId,
                        serverObjectId = serverObjectId,
                        ref = ref,
                        isPlantHealthy = isPlantHealthy,
                        userImageId = userImageId,
                        localUserImageId = localUserImageId,
                        folder = folder,
                    )
                } else {
                    favoriteRepository.addFavorite(
                        trackingId = trackingId,
                        serverObjectId = serverObjectId,
                        serverImageId = userImageId,
                        ref = ref,
                        userImageId = userImageId,
                        localUserImageId = localUserImageId,
                        folder = folder,
                    )
                }
            }
        } else favoriteRepository.addFavorite(
            serverObjectId = dynamicData.serverObjectId,
            refCommon = dynamicData.ref,
            imageSmall = dynamicData.serverImageId,
            folder = folder,
        )
    }
    // endregion


    // region Setup Reminder
    private fun updateButtonStateUi() {
        viewModelScope.launch {
            _buttonState.value = when {
                favoriteLocalId == null -> WaterCalculatorResultButtonStateUi.ADD_TO_PLANTS
                // Example: with a favorite, no stored reminder and fromSetReminder false, the
                // result is ADD_REMINDER. If the screen was opened from reminder setup, the result
                // is UPDATE_REMINDER even when no reminder exists.
                waterCalculatorResultInteractor.getWateringReminder(favoriteLocalId) == null && !args.fromSetReminder -> WaterCalculatorResultButtonStateUi.ADD_REMINDER
                else -> WaterCalculatorResultButtonStateUi.UPDATE_REMINDER
            }
        }
    }

    private fun updateReminderWithWaterCalculationAndShowSuccess() {
        // The non-null id is captured before launching; without a favorite, the call does nothing.
        val favoriteLocalId = favoriteLocalId ?: return
        viewModelScope.launch {
            waterCalculatorTracker.trackUseWaterFrequency(true)

            // When opened from reminder setup, the calculation is returned to that screen by
            // closing with it instead of being saved here.
            if (args.fromSetReminder) {
                _eventState.value = CloseResults(args.calculationResult)
            } else {
                waterCalculatorResultInteractor.addWateringCalculation(args.calculationResult, favoriteLocalId)
                _eventState.value = ShowDialog.SuccessApplyCalculation
            }
        }
    }
    // endregion


    override fun onBackPressed() {
        if (_eventState.value != null) return

        // Both the reminder-setup case and the already-added case warn about losing the
        // calculation; otherwise the warning is that the plant was not added.
        _eventState.value = when {
            args.fromSetReminder -> ShowDialog.WarningLoseData
            favoriteLocalId != null -> ShowDialog.WarningLoseData
            else -> ShowDialog.WarningNotAddedPlant
        }
    }

    fun onResultDialogCancelClicked() {
        // getAndUpdate takes and clears the event in one step, so one dialog answer is acted on
        // only once.
        val state = _eventState.getAndUpdate { null }

        // Cancelling the lose-data warning records that the calculation was not used and closes
        // without a result; cancelling any other dialog only clears the event.
        if (state == ShowDialog.WarningLoseData) {
            waterCalculatorTracker.trackUseWaterFrequency(false)
            _eventState.value = CloseResults()
        } else if (state == ShowDialog.WarningNotAddedPlant) {
            _eventState.value = CloseResults()
        }
    }

    fun onResultDialogOkClicked() {
        val state = _eventState.getAndUpdate { null }

        // After the plant is added or the reminder prompt is confirmed, OK leads on to reminder
        // setup.
        if (state == ShowDialog.AddedPlant || state == ShowDialog.SetupReminder) {
            _eventState.value = SetWateringReminder
        } else if (state == ShowDialog.SuccessApplyCalculation) {
            // The calculation is returned only when the screen came from reminder setup; otherwise
            // the screen closes with no result.
            _eventState.value = CloseResults(result = args.calculationResult.takeIf { args.fromSetReminder })
            return
        } else if (state == ShowDialog.WarningLoseData) {
            // Confirming the lose-data warning applies the calculation according to the current
            // button; in the ADD_TO_PLANTS state nothing follows and the event stays null.
            when (buttonState.value) {
                WaterCalculatorResultButtonStateUi.ADD_REMINDER -> _eventState.value = ShowDialog.SetupReminder
                WaterCalculatorResultButtonStateUi.UPDATE_REMINDER -> updateReminderWithWaterCalculationAndShowSuccess()
                else -> Unit
            }
        } else if (state == ShowDialog.WarningNotAddedPlant) {
            // Confirming the not-added warning starts the add-to-plants flow instead of leaving.
            _eventState.value = AddPlant
        }
    }

    companion object {
        /**
         * Saved-state key for the id of the favorite created on this screen.
         */
        private const val KEY_FAVORITE_ID = "favorite_id"
    }
}
