/*
 * Drives a light meter screen. onSensorChanged turns each reading into a rounded lux value with
 * green or red styling. onStartCounting runs a three-second countdown and then grades the last
 * stored reading into a score state. onPause cancels any countdown and resets the state.
 * Availability from the interactor decides whether a subscription screen is needed. Snap tips
 * calls are delegated to the tips interactor, whose visible state also changes how back presses
 * are handled.
 */
package org.belrelix.wtplant.app.view.lightmeter

import androidx.lifecycle.viewModelScope
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import org.belrelix.wtplant.app.analytics.trackers.ILightMeterScreenEventsTracker
import org.belrelix.wtplant.app.data.interactors.ILightMeterAvailabilityInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.ILightMeterSnapTipsInteractor
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class LightMeterViewModel(
    private val args: LightMeterArgs,
    private val lightMeterSnapTipsInteractor: ILightMeterSnapTipsInteractor,
    private val lightMeterAvailabilityInteractor: ILightMeterAvailabilityInteractor,
    private val trackerLightMeter: ILightMeterScreenEventsTracker,
) : BaseViewModel(),
    ILightMeterSnapTipsInteractor by lightMeterSnapTipsInteractor {

    private val _lightMeterSensorValue = MutableStateFlow(
        LightMeterValueUi(
            luxValue = 0,
            backgroundDrawable = R.drawable.light_meter_background_red,
            valueTextColor = R.color.light_meter_color_red,
        )
    )
    val lightMeterSensorValue: StateFlow<LightMeterValueUi> = _lightMeterSensorValue.asStateFlow()

    /**
     * Chosen once from the current hour at construction; later transitions in this class only set
     * start, counting or score states, never NightTime again.
     */
    private val _lightMeterStateViewModel = MutableStateFlow<LightMeterStateModelUi>(
        if (isNightModeEnabled()) {
            LightMeterStateModelUi.NightTime
        } else {
            LightMeterStateModelUi.StartState
        }
    )
    val lightMeterStateViewModel: StateFlow<LightMeterStateModelUi> =
        _lightMeterStateViewModel.asStateFlow()

    /**
     * Lazily starts collecting on the first subscriber; until the availability flow emits, the
     * value stays No, and a false emission maps to SubscriptionScreen.
     */
    val needShowSomeScreenState: StateFlow<NeedShowSomeScreenUi> =
        lightMeterAvailabilityInteractor.isLightMeterAvailableFlow().map {
            if (it) NeedShowSomeScreenUi.No else NeedShowSomeScreenUi.SubscriptionScreen
        }.stateIn(viewModelScope, SharingStarted.Lazily, NeedShowSomeScreenUi.No)

    private var measuringJob: Job? = null
    /**
     * Raw latest reading, written by onSensorChanged and read once when the countdown ends, so the
     * score reflects that single moment.
     */
    private var sensorValue: Float = 0f

    /**
     * Starts true so that getAndSet lets the view event fire on the first onResume only, even if
     * several resumes race.
     */
    private val needTrackEventViewScreen = AtomicBoolean(true)

    /**
     * HOUR_OF_DAY is 0 to 23 in the device's default time zone; any hour outside dayModeHours
     * counts as night.
     */
    private fun isNightModeEnabled(): Boolean {
        val currentTime = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return currentTime !in LightMeterConstants.dayModeHours
    }

    private suspend fun markUsage() {
        lightMeterAvailabilityInteractor.setLightMeterFirstUsed()
    }

    private fun LightMeterArgs.Source.toAnalytics(): ILightMeterScreenEventsTracker.From {
        return when (this) {
            LightMeterArgs.Source.HOME -> ILightMeterScreenEventsTracker.From.HOME
            LightMeterArgs.Source.CAROUSEL -> ILightMeterScreenEventsTracker.From.CAROUSEL
            LightMeterArgs.Source.SNAP_HISTORY -> ILightMeterScreenEventsTracker.From.SNAP_HISTORY
            LightMeterArgs.Source.DESCRIPTION -> ILightMeterScreenEventsTracker.From.DESCRIPTION
            LightMeterArgs.Source.PLANT_CARD -> ILightMeterScreenEventsTracker.From.PLANT_CARD
            LightMeterArgs.Source.GUIDE -> ILightMeterScreenEventsTracker.From.GUIDE
        }
    }

    /**
     * Reads the state before onStartCounting overwrites it, so START is reported only from
     * StartState and RESTART after a countdown or score.
     */
    private fun trackLightMeterStart() {
        trackerLightMeter.trackLightMeterStart(
            if (_lightMeterStateViewModel.value is LightMeterStateModelUi.StartState) {
                ILightMeterScreenEventsTracker.Mode.START
            } else {
                ILightMeterScreenEventsTracker.Mode.RESTART
            }
        )
    }

    private fun trackViewLightMeterScreen() {
        if (needTrackEventViewScreen.getAndSet(false)) {
            trackerLightMeter.trackViewLightMeter(args.source.toAnalytics())
        }
    }

    fun doOpenSubscriptionScreen() {
        navigateTo(
            R.id.action_lightMeterFragment_to_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.LIGHT_METER)
        )
    }

    /**
     * While tips are visible, back only dismisses them, with no tracking and no navigation.
     */
    override fun onBackPressed() {
        if (tipsShowingState.value) {
            onTipsDismissed()
            return
        }
        trackerLightMeter.trackLightMeterBack()
        navigateBack()
    }

    fun onPause() {
        // Stops a countdown midway; resetting to StartState makes the next start report START.
        measuringJob?.cancel()
        _lightMeterStateViewModel.value = LightMeterStateModelUi.StartState
    }

    fun onResume() {
        viewModelScope.launch {
            trackViewLightMeterScreen()
            checkFirstOpenTipsShowing()
        }
    }

    fun onSensorChanged(luxValue: Float) {
        viewModelScope.launch {
            // Kept unrounded so the countdown grades the exact value; rounding is for display
            // only.
            sensorValue = luxValue
            val uiModel = LightMeterValueUi(
                luxValue = luxValue.roundToInt(),
                backgroundDrawable = if (LightMeterConstants.luxOkRange.contains(luxValue)) {
                    R.drawable.light_meter_background_green
                } else {
                    R.drawable.light_meter_background_red
                },
                valueTextColor = if (LightMeterConstants.luxOkRange.contains(luxValue)) {
                    R.color.light_meter_color_green
                } else {
                    R.color.light_meter_color_red
                },
            )
            _lightMeterSensorValue.value = uiModel
        }
    }

    fun onStartCounting() {
        trackLightMeterStart()
        measuringJob = viewModelScope.launch {
            markUsage()
            // Emits 3, 2, 1, each held one second, so the score appears about three seconds after
            // the start.
            repeat(3) {
                _lightMeterStateViewModel.value = LightMeterStateModelUi.CountingState(3 - it)
                delay(1000)
            }
            // A local copy, so all three checks below use one consistent reading even if new
            // sensor values arrive.
            val sensorValue = sensorValue
            val value = sensorValue.roundToInt()
            val isOk = LightMeterConstants.luxOkRange.contains(sensorValue)
            _lightMeterStateViewModel.value = when {
                isOk -> LightMeterStateModelUi.Score.Green(value)
                // Grading uses the raw float, so a reading just below the range start can round to
                // the start value yet still be RedNotEnough; anything above the range falls to
                // RedTooMuch.
                sensorValue < LightMeterConstants.luxOkRange.start -> LightMeterStateModelUi.Score.RedNotEnough(value)
                else -> LightMeterStateModelUi.Score.RedTooMuch(value)
            }
        }
    }

    fun onTipsIconClicked() {
        showSnapTips()
    }
}
