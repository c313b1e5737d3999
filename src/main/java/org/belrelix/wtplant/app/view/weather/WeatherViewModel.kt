/*
 * Turns weather, alert, animation-setting and saved-plant streams into a single screen state and
 * handles the weather screen's user actions. The weatherState flow combines five upstream flows.
 * On each emission it rebuilds the widget, the alert list and the attribute cards through the
 * private build helpers, whose weather parts fall back to placeholders when weather is not
 * available. The init block starts two coroutines in viewModelScope: one turns content failures
 * into alerts and then resets the interactor's state, and the other decides once whether to ask
 * for push-notification permission. Several action methods record an analytics event before they
 * navigate or call into a repository or interactor.
 */
package org.belrelix.wtplant.app.view.weather

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IWeatherScreenEventsTracker
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.weather.WeatherAlerts
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.data.model.weather.WeatherContentState
import org.belrelix.wtplant.app.data.model.weather.WeatherState
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IPushNotificationsRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.formatNicely
import org.belrelix.wtplant.app.view.util.mbToInHg
import org.belrelix.wtplant.app.view.util.mbToMmHg
import org.belrelix.wtplant.app.view.util.mmToIn
import org.belrelix.wtplant.app.view.util.msToKmH
import org.belrelix.wtplant.app.view.util.msToMph
import org.belrelix.wtplant.app.view.util.roundTo
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import kotlin.math.roundToInt

/**
 * Holds no mutable weather data of its own. Everything shown is derived from the injected
 * repositories and interactors, and weatherInteractor is internal rather than private, so it is
 * reachable from the same module.
 */
class WeatherViewModel(
    private val weatherRepository: IWeatherRepository,
    internal val weatherInteractor: IWeatherInteractor,
    private val favoritesRepository: IFavoriteRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val pushNotificationsRepository: IPushNotificationsRepository,
    private val weatherEventsTracker: IWeatherScreenEventsTracker,
    private val mainTabActionInteractor: IMainTabActionInteractor
) : BaseViewModel() {

    /**
     * combine emits only after all five flows have emitted at least once, and then again whenever
     * any one of them changes. shareIn with Eagerly starts collecting as soon as the ViewModel is
     * built, and replay = 1 hands the latest state to a collector that subscribes later, such as
     * after a configuration change.
     */
    val weatherState = combine(
        weatherInteractor.weatherContentState.map { it is WeatherContentState.Loading },
        weatherInteractor.weatherAvailability,
        weatherRepository.getAnimationEnabledFlow(),
        weatherInteractor.operatingWeatherAlerts,
        favoritesRepository.allMyPlantsWithImageAndFolderFlow()
    ) { isContentLoading, weatherAvailabilityState, animationEnabled, operatingAlertsState, myPlants ->
        val weatherAvailable = weatherAvailabilityState as? WeatherAvailability.Available
        val weatherWidgetState = buildWeatherWidgetState(
            availableWeather = weatherAvailable,
            animationEnabled = animationEnabled
        )
        val weatherAlertItems = buildWeatherAlertItems(
            alertsState = operatingAlertsState,
            weatherState = weatherAvailable
        )
        WeatherStateUi(
            widgetState = weatherWidgetState,
            alerts = weatherAlertItems,
            attributes = buildList {
                // The plants card comes first and is optional, with zero or one entries. The five
                // weather cards always follow, so the list has either five or six items.
                addAll(buildPlantsAttributeList(myPlants))
                addAll(buildWeatherAttributeList(availableWeather = weatherAvailable))
            },
            isUpdating = isContentLoading
        )
    }.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Starts false so nothing is requested until the second init coroutine has read the settings.
     */
    private val _askPushNotificationsPermissionState = MutableStateFlow(false)
    val askPushNotificationsPermissionState: StateFlow<Boolean> = _askPushNotificationsPermissionState.asStateFlow()

    init {
        viewModelScope.launch {
            // Failure is handled only while this collector runs, and it runs for the lifetime of
            // viewModelScope.
            weatherInteractor.weatherContentState.collect {
                if (it is WeatherContentState.Failure) {
                    when (it.error) {
                        is IWeatherInteractor.LocationUnavailable -> {
                            showAlert(AlertMessageUi.SettingsDeviceLocationAccess)
                        }
                        is InternetConnectionException -> showAlert(AlertMessageUi.NoInternetConnection)
                        else -> showErrorAlert(it.error)
                    }
                    // Called after every failure alert, once the error has been mapped to an alert
                    // above.
                    weatherInteractor.resetWeatherState()
                }
            }
        }

        viewModelScope.launch {
            // first() takes a single snapshot of each setting. If any of them changes later, the
            // decision is not recomputed while this ViewModel lives.
            val isPushNotificationsSettingAllowed = weatherRepository.getAllowWeatherPushFlow().first()
            val isUnlimitedAlerts = weatherRepository.isUnlimitedAlertsFlow().first()
            // Premium only matters when unlimited alerts are off, because of the OR in the
            // condition below.
            val premium = premiumStateRepository.isPremium()
            // Only ask when weather pushes are enabled and alerts are available to the user
            _askPushNotificationsPermissionState.value =
                if (isPushNotificationsSettingAllowed && (isUnlimitedAlerts || premium)) {
                    // The permission question is asked only when both conditions hold. In every
                    // other case the state is set to false.
                    pushNotificationsRepository.canAskPushNotificationsPermission()
                } else false
        }
    }

    fun onCloseAlert(alertItem: AlertItemUi) {
        // When the UI alert type has no domain counterpart, the method returns before tracking or
        // snoozing, so nothing is recorded for that item.
        val domainAlertType = alertItem.type.toDomain() ?: return
        weatherEventsTracker.trackCloseAlert()
        viewModelScope.launch {
            weatherRepository.snoozeAlert(domainAlertType)
        }
    }

    fun onSubscribeAction() {
        navigateTo(
            actionId = R.id.action_global_dynamicSubscriptionFragment,
            args = DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.WEATHER_TRACKER)
        )
    }

    fun onNotificationPermissionAsked() {
        // Clears the flag so the UI does not prompt again from this ViewModel instance after the
        // request was shown.
        _askPushNotificationsPermissionState.value = false
    }

    fun onOpenPlants() {
        // The sub-tab action is issued before navigating back, so the main screen can act on it
        // when it is shown again.
        weatherEventsTracker.trackOpenPlants()
        mainTabActionInteractor.actionOpenPlantsSubTab()
        navigateBackTo(R.id.mainFragment)
    }

    fun onOpenSettings() {
        weatherEventsTracker.trackOpenSettings()
        navigateTo(R.id.action_weatherFragment_to_weatherSettingsFragment)
    }

    fun onRefreshPage() {
        // Only triggers an update. Progress arrives through weatherContentState, which drives
        // isUpdating, and failures come back through the init collector.
        weatherInteractor.updateWeather()
    }

    fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    private fun buildWeatherWidgetState(
        availableWeather: WeatherAvailability.Available?,
        animationEnabled: Boolean
    ) = if (availableWeather != null) {
        WeatherWidgetStateUi(
            location = availableWeather.location.toTextUi(),
            weatherTempState = availableWeather.state.toUi(
                animationEnabled = animationEnabled,
                isMetric = availableWeather.isMetric
            )
        )
    } else {
        // The no-argument constructor gives the empty widget used whenever weather is not
        // available.
        WeatherWidgetStateUi()
    }

    private fun buildWeatherAlertItems(
        alertsState: WeatherAlerts?,
        weatherState: WeatherAvailability.Available?
    ): List<AlertItemUi> {
        // With no available weather the list is empty, even if alerts exist, because the unit
        // system is needed to build each item.
        val isMetric = weatherState?.isMetric ?: return emptyList()
        return when {
            // A null alerts state yields one NO_ALERTS item with no weather state. An alerts
            // object whose list is empty instead yields an empty list.
            alertsState == null -> {
                listOf(
                    WeatherAlertTypeUi.NO_ALERTS.toAlertItemUi(
                        state = null,
                        isMetric = isMetric
                    )
                )
            }
            else -> {
                // Alerts are ordered earliest start first. sortedBy is stable, so alerts with
                // equal timestamps keep their incoming order.
                val sortedAlerts = alertsState.alerts.sortedBy { it.startTimestamp }
                sortedAlerts.map {
                    it.type.toUi().toAlertItemUi(
                        state = weatherState.state,
                        isMetric = isMetric
                    )
                }
            }
        }
    }

    private fun buildPlantsAttributeList(
        plants: List<MyPlantWithImageAndFolder>
    ): List<PlantFoldersAttributeUi> {
        // The card appears only if at least one plant has a folder. Plants with no folder, or a
        // folder other than INDOOR or OUTDOOR, are left out of both groups.
        if (plants.any { it.folder != null }) {
            val indoorPlants = plants.filter { it.folder == PlantFolder.INDOOR }
            val outdoorPlants = plants.filter { it.folder == PlantFolder.OUTDOOR }
            return listOf(
                PlantFoldersAttributeUi(
                    indoorItems = indoorPlants.map {
                        it.toStackModelUi()
                    },
                    indoorCount = indoorPlants.size,
                    outdoorItems = outdoorPlants.map {
                        it.toStackModelUi()
                    },
                    outdoorCount = outdoorPlants.size
                )
            )
        }
        return emptyList()
    }

    private fun buildWeatherAttributeList(
        availableWeather: WeatherAvailability.Available?
    ): List<WeatherAttributeUi> {
        val weatherState = availableWeather?.state
        // Defaults to metric when weather is missing. Every builder below returns a placeholder
        // for a null state, so this default does not show.
        val isMetric = availableWeather?.isMetric ?: true
        return buildList {
            add(buildUviAttribute(weatherState))
            add(buildPrecipitationAttribute(weatherState, isMetric))
            add(buildWindAttribute(weatherState, isMetric))
            add(buildHumidityAttribute(weatherState))
            add(buildPressureAttribute(weatherState, isMetric))
        }
    }

    private fun buildUviAttribute(weatherState: WeatherState?): WeatherAttributeUi {
        if (weatherState == null) return WeatherAttributeUi(
            type = AttributeTypeUi.UVI,
            firstValue = NO_VALUE_TEXT.toTextUi()
        )
        // roundToInt rounds halves upward, so 5.5 shows as 6 and 5.4 shows as 5. A missing UVI
        // gives the "-" card.
        val roundedUvi = weatherState.uvi?.roundToInt()

        return roundedUvi?.let {
            val description = UvIndexDescriptionUi.fromValue(it)
            WeatherAttributeUi(
                type = AttributeTypeUi.UVI,
                firstValue = it.toString().toTextUi(),
                secondValue = description.title
            )
        } ?: WeatherAttributeUi(
            type = AttributeTypeUi.UVI,
            firstValue = NO_VALUE_TEXT.toTextUi()
        )
    }

    private fun buildPrecipitationAttribute(
        weatherState: WeatherState?,
        isMetric: Boolean
    ): WeatherAttributeUi {
        if (weatherState == null) return WeatherAttributeUi(
            type = AttributeTypeUi.PRECIPITATION,
            firstValue = "0".toTextUi()
        )
        val averageHourlyRain =
            averageBetweenPositive(weatherState.hourlySnow + weatherState.hourlyRain) ?: 0.0
        val amountTemplate = if (isMetric) R.string.unit_level_mm_template
        else R.string.unit_level_in_template
        // Amount is an Int when metric and a Double with one decimal when imperial, which is why
        // the check below compares against both 0 and 0.0.
        val amount: Number = if (isMetric) averageHourlyRain.roundToInt() else
            averageHourlyRain.mmToIn().roundTo(1)
        // Zero probabilities are dropped before averaging, so [0, 20, 40] gives 30, not 20. An
        // empty result falls back to 0.
        val precipitationProbability = weatherState.hourlyPrecipitation.filter { it > 0 }.run {
            when (isNotEmpty()) {
                true -> average().roundToInt()
                false -> 0
            }
        }
        // An Int 0 is not equal to the Double 0.0 under Number equality, so each zero form needs
        // its own comparison. A metric average of 0.4 mm rounds to 0 and takes the zero-level
        // branch.
        return if (amount != 0 && amount != 0.0) {
            WeatherAttributeUi(
                type = AttributeTypeUi.PRECIPITATION,
                firstValue = amountTemplate.toFormattedTextUi(
                    listOf(
                        (amount as? Double)?.formatNicely(1) ?: amount.toString()
                    )
                ),
                secondValue = R.string.weather_attribute_precipitation_level_template.toFormattedTextUi(listOf(precipitationProbability))
            )
        } else {
            // When the amount is zero, only the probability is shown, inside the zero-level
            // template, and there is no second line.
            WeatherAttributeUi(
                type = AttributeTypeUi.PRECIPITATION,
                firstValue = R.string.weather_attribute_precipitation_zero_level_template.toFormattedTextUi(listOf(precipitationProbability)),
                secondValue = null
            )
        }
    }

    private fun buildWindAttribute(weatherState: WeatherState?, isMetric: Boolean): WeatherAttributeUi {
        if (weatherState == null) return WeatherAttributeUi(
            type = AttributeTypeUi.WIND,
            firstValue = NO_VALUE_TEXT.toTextUi()
        )
        // Speed and gust are converted separately, so either one can be missing. A missing value
        // shows as "-" on its own line.
        val windSpeed = weatherState.windSpeedCurrent?.let {
            if (isMetric) it.msToKmH() else it.msToMph()
        }
        val gustSpeed = weatherState.windGust?.let {
            if (isMetric) it.msToKmH() else it.msToMph()
        }
        return WeatherAttributeUi(
            type = AttributeTypeUi.WIND,
            firstValue = windSpeed?.let {
                val template = if (isMetric) R.string.unit_speed_km_h_template
                else R.string.unit_speed_mph_template
                template.toFormattedTextUi(listOf(it.roundToInt().toString()))
            } ?: NO_VALUE_TEXT.toTextUi(),
            secondValue = gustSpeed?.let {
                val template = if (isMetric) R.string.unit_gust_speed_km_h_template
                else R.string.unit_gust_speed_mph_template
                template.toFormattedTextUi(listOf(it.roundToInt().toString()))
            } ?: NO_VALUE_TEXT.toTextUi()
        )
    }

    private fun buildHumidityAttribute(weatherState: WeatherState?): WeatherAttributeUi {
        if (weatherState == null) return WeatherAttributeUi(
            type = AttributeTypeUi.HUMIDITY,
            firstValue = NO_VALUE_TEXT.toTextUi()
        )
        return WeatherAttributeUi(
            type = AttributeTypeUi.HUMIDITY,
            firstValue = weatherState.humidity?.let {
                // Humidity is passed through with toString, without rounding or unit conversion.
                R.string.unit_percentage_template.toFormattedTextUi(listOf(it.toString()))
            } ?: NO_VALUE_TEXT.toTextUi()
        )
    }

    private fun buildPressureAttribute(weatherState: WeatherState?, isMetric: Boolean): WeatherAttributeUi {
        if (weatherState == null) return WeatherAttributeUi(
            type = AttributeTypeUi.PRESSURE,
            firstValue = NO_VALUE_TEXT.toTextUi()
        )
        val values = weatherState.pressure?.let {
            // The first line always shows the raw value in the millibar template, whatever the
            // unit system. Only the second line depends on isMetric.
            val firstValueTemplate = R.string.unit_pressure_mb_template
            val firstValue = firstValueTemplate.toFormattedTextUi(listOf(it.toString()))
            val convertedPressure = if (isMetric) it.mbToMmHg() else it.mbToInHg()
            val secondValueTemplate = if (isMetric) R.string.unit_pressure_mm_hg_template
            else R.string.unit_pressure_in_hg_template
            // The converted value is rounded to two decimals before formatNicely, so the text
            // never carries more than two decimals.
            val secondValue = secondValueTemplate.toFormattedTextUi(
                listOf(convertedPressure.roundTo(2).formatNicely(2))
            )
            Pair(firstValue, secondValue)
        } ?: Pair(NO_VALUE_TEXT.toTextUi(), NO_VALUE_TEXT.toTextUi())
        return WeatherAttributeUi(
            type = AttributeTypeUi.PRESSURE,
            firstValue = values.first,
            secondValue = values.second
        )
    }

    /**
     * Returns the mean of the entries that are strictly positive, skipping nulls, zeros and
     * negatives. It returns null when none qualify. For example, [null, -1.0, 2.0, 4.0] gives 3.0,
     * and an empty list gives null.
     */
    private fun averageBetweenPositive(list: List<Double?>): Double? {
        var sum = 0.0
        var count = 0
        for (num in list) {
            if (num == null || num <= 0.0) {
                continue
            }
            sum += num
            count++
        }
        return if (count > 0) sum / count else null
    }

    companion object {
        /**
         * Placeholder text shown on cards for values that are absent or unavailable.
         */
        private const val NO_VALUE_TEXT = "-"
    }
}
