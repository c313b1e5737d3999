/*
 * Drives the pot meter measuring screen: it gates access behind premium or pot meter availability,
 * turns measured width and height into a pot size, and returns that result to the previous screen.
 * Snap-tip behaviour comes from the delegated tips interactor, so its state and calls are part of
 * this view model's surface. Two pieces of state are shared: subscriptionState, which the UI
 * watches, and potMeterResult, which onCalculateClicked writes and onResultDialogDismissed later
 * reads.
 */
package org.belrelix.wtplant.app.view.potmeter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IPotMeterEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPotMeterEventsTracker.From
import org.belrelix.wtplant.app.analytics.trackers.IPotMeterEventsTracker.MeasurementType
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.interactors.potmeter.IPotMeterAvailabilityInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IPotMeterSnapTipsInteractor
import org.belrelix.wtplant.app.data.model.PotSizeResult
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.data.usecases.plants.IPotSizeCalculationUseCase
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.potmeter.result.PotMeterResultDialog
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Members of IPotMeterSnapTipsInteractor that are not overridden here, such as tipsShowingState,
 * checkFirstOpenTipsShowing and showSnapTips, are forwarded to potMeterSnapTipsInteractor by class
 * delegation.
 */
class PotMeterViewModel(
    private val args: PotMeterArgs,
    private val billingRepository: IPremiumStateRepository,
    private val potMeterSnapTipsInteractor: IPotMeterSnapTipsInteractor,
    private val potMeterAvailabilityInteractor: IPotMeterAvailabilityInteractor,
    private val journalRecordsInteractor: IJournalRecordsInteractor,
    private val potSizeCalculationUseCase: IPotSizeCalculationUseCase,
    private val trackerPotMeterEvents: IPotMeterEventsTracker,
) : BaseViewModel(), IPotMeterSnapTipsInteractor by potMeterSnapTipsInteractor {

    /**
     * Starts unlocked; only the first init coroutine can switch it to SHOW_REWARD_SUBSCRIPTION.
     */
    private val _subscriptionState = MutableStateFlow(PotMeterSubscriptionStateUi.NO)
    val subscriptionState: StateFlow<PotMeterSubscriptionStateUi> = _subscriptionState.asStateFlow()

    /**
     * Stays null until a calculation in onCalculateClicked finishes, so dismissing the dialog
     * earlier navigates back without a result.
     */
    private var potMeterResult: PotSizeResult? = null

    init {
        viewModelScope.launch {
            // The reward gate is shown only when the user is neither premium nor has pot meter use
            // available; in every other case the screen-view event is tracked and first-open tips
            // are checked.
            if (!billingRepository.isPremium() &&
                !potMeterAvailabilityInteractor.isPotMeterUseAvailable()
            ) {
                _subscriptionState.value = PotMeterSubscriptionStateUi.SHOW_REWARD_SUBSCRIPTION
            } else {
                trackerPotMeterEvents.trackViewPotMeterScrEvent(args.source.toAnalytics())
                checkFirstOpenTipsShowing()
                _subscriptionState.value = PotMeterSubscriptionStateUi.NO
            }
        }

        // Unlock the screen as soon as the user becomes premium
        viewModelScope.launch {
            // Only true emissions pass the filter, so each premium emission clears the gate and
            // rechecks tips, while losing premium changes nothing here.
            billingRepository.isPremiumFlow()
                .filter { it }
                .collect {
                    _subscriptionState.value = PotMeterSubscriptionStateUi.NO
                    checkFirstOpenTipsShowing()
                }
        }
    }

    override fun onBackPressed() {
        // While tips are visible, back closes them instead of leaving the screen.
        if (tipsShowingState.value) {
            onTipsDismissed()
        } else {
            navigateBack()
        }
    }

    override fun onTipsDismissed() {
        potMeterSnapTipsInteractor.onTipsDismissed()
    }

    fun onResultDialogDismissed() {
        viewModelScope.launch {
            // Waits 1000 ms before leaving the screen, then returns the stored result under
            // PotMeterDataResult, or plain back navigation if nothing was calculated.
            delay(BACK_FROM_DIALOG_DELAY)
            potMeterResult?.let { resultData ->
                navigateBackWithResult(
                    key = FragmentResult.Key.PotMeterDataResult,
                    result = resultData,
                )
            } ?: navigateBack()
        }
    }

    fun onCalculateClicked(rawWidth: Float, rawHeight: Float) {
        // Tracked synchronously before the coroutine starts, so the event is logged even if the
        // calculation never completes.
        trackerPotMeterEvents.trackMeasurementResultEvent()
        viewModelScope.launch {
            // Usage flags are written before calculating, so they are set even when the
            // calculation fails.
            potMeterAvailabilityInteractor.setPotMeterFirstUsed()
            potMeterAvailabilityInteractor.setPotMeterUsedReward()
            val result = potSizeCalculationUseCase(rawWidth, rawHeight)
            potMeterResult = result
            // A journal record is added only when the screen was opened with a favoriteId; it
            // stores rawVolume, whereas the result dialog receives volume along with isMetric,
            // width and height.
            args.favoriteId?.let { favoriteId ->
                journalRecordsInteractor.addRecord(
                    recordType = JournalRecordType.PotMeter(result.rawVolume),
                    favoriteId = favoriteId.toLong(),
                )
            }
            navigateTo(
                actionId = R.id.action_potMeterFragment_to_potMeterResultDialog,
                args = PotMeterResultDialog.buildArgs(
                    isMetric = result.isMetric,
                    width = result.width,
                    height = result.height,
                    volume = result.volume,
                ),
            )
        }
    }

    fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    fun openSubscriptionScreen() {
        navigateTo(
            actionId = R.id.action_potMeterFragment_to_dynamicSubscriptionFragment,
            args = DynamicSubscriptionFragment.buildArgs(
                source = DynamicSubscriptionArg.Source.POT_METER,
                rewardSource = DynamicSubscriptionArg.RewardSource.POT_METER,
            ),
        )
    }

    /**
     * The gate is cleared at once, while tracking, the tips check and the reward flag follow in a
     * coroutine, in that order.
     */
    fun onRewarded() {
        _subscriptionState.value = PotMeterSubscriptionStateUi.NO
        viewModelScope.launch {
            trackerPotMeterEvents.trackViewPotMeterScrEvent(args.source.toAnalytics())
            checkFirstOpenTipsShowing()
            potMeterAvailabilityInteractor.setPotMeterHasReward()
        }
    }

    fun onRecaptureClicked() {
        trackerPotMeterEvents.trackRemeasureEvent()
    }

    fun onWidthMeasured() {
        trackerPotMeterEvents.trackMeasurementCompleteEvent(MeasurementType.WIDTH)
    }

    fun onHeightMeasured() {
        trackerPotMeterEvents.trackMeasurementCompleteEvent(MeasurementType.HEIGHT)
    }

    fun onTipsIconClicked() {
        trackerPotMeterEvents.trackTipsClickEvent()
        potMeterSnapTipsInteractor.showSnapTips()
    }

    /**
     * An exhaustive when over every Source, mapped one-to-one onto From; adding a Source value
     * means adding a branch here or the code will not compile.
     */
    private fun PotMeterArgs.Source.toAnalytics() = when (this) {
        PotMeterArgs.Source.HOME -> From.HOME
        PotMeterArgs.Source.CAROUSEL -> From.CAROUSEL
        PotMeterArgs.Source.SNAP_HISTORY -> From.SNAP_HISTORY
        PotMeterArgs.Source.DESCRIPTION -> From.DESCRIPTION
        PotMeterArgs.Source.PLANT_CARD -> From.PLANT_CARD
        PotMeterArgs.Source.WATER_CALCULATOR -> From.WATER_CALCULATOR
    }

    private companion object {
        /**
         * Delay in milliseconds that onResultDialogDismissed waits before navigating back.
         */
        const val BACK_FROM_DIALOG_DELAY = 1000L
    }
}
