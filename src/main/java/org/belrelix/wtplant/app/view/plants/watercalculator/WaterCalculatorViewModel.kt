/*
 * Drives a watering calculator screen. The user enters pot width and height, which become a pot
 * volume, plus humidity and temperature; on request the app asks the repository for a watering
 * result and then navigates to the result screen. Entered values live in three state flows: pot
 * dimensions, the selector values shown in the UI, and the request status. Input is shown in the
 * device's unit system but always converted to centimetres and Celsius before the use case and
 * repository calls. The unit system is fetched lazily and cached. Most conversions therefore
 * suspend and run inside launched coroutines.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.analytics.trackers.IWaterCalculatorTracker
import org.belrelix.wtplant.app.analytics.trackers.IWaterCalculatorTracker.From
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.data.usecases.plants.IPotSizeCalculationUseCase
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorArgs.Source
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultFragment
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.celsius
import org.belrelix.wtplant.app.view.util.convertCelsiusToFahrenheit
import org.belrelix.wtplant.app.view.util.convertCmToInches
import org.belrelix.wtplant.app.view.util.convertFahrenheitToCelsius
import org.belrelix.wtplant.app.view.util.convertInchesToCm
import org.belrelix.wtplant.app.view.util.fahrenheit
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * args supplies the plant id, name, guide type, source and favoriteLocalId used throughout;
 * identifyArgs is only passed on to the result screen.
 */
class WaterCalculatorViewModel(
    private val args: WaterCalculatorArgs,
    private val identifyArgs: WaterCalculatorIdentifyArgs?,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val waterCalculatorRepository: IWaterCalculatorRepository,
    private val weatherInteractor: IWeatherInteractor,
    private val potSizeCalculationUseCase: IPotSizeCalculationUseCase,
    private val waterCalculatorTracker: IWaterCalculatorTracker,
) : BaseViewModel() {

    /**
     * A single-emission flow holding the static screen setup: labels, suffixes and picker bounds.
     * It stays null until the suspend unit lookup inside the builders finishes. Eager sharing
     * starts that work as soon as the view model is created.
     */
    val calculatorState = flow {
        val state = CalculatorState(
            plantName = args.plantName.toTextUi(),
            plantNote = args.guideType.toNote(),
            potSizeSuffix = preparePotSizeSuffix(),
            humidityPickerData = buildHumidityData(),
            temperaturePickerData = buildTemperatureData(),
        )
        emit(state)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _potSize = MutableStateFlow(WaterCalculatorPotSize())
    val potSize = _potSize.asStateFlow()

    private val _waterCalculatorValues = MutableStateFlow(WaterCalculatorValuesUi())
    val waterCalculatorValues = _waterCalculatorValues.asStateFlow()

    /**
     * True only when volume is Data with a positive value and both humidity and temperature are
     * Data. Volume holds a truncated Int, so a raw volume below 1 becomes 0 and keeps the button
     * disabled. This is a plain cold flow, so each collector runs its own mapping.
     */
    val enabledCalculateButton = _waterCalculatorValues.map { value ->
        val volume = value.volume
        val volumeValid =
            (volume as? SelectorDataResultUi.Data)?.let { it.value > 0 } ?: false
        val humidity = value.humidity
        val humidityValid = humidity is SelectorDataResultUi.Data
        val temperature = value.temperature
        val temperatureValid = temperature is SelectorDataResultUi.Data
        return@map volumeValid && humidityValid && temperatureValid
    }

    /**
     * Success doubles as the idle state before any request. calculate switches it to Loading only
     * after every input check has passed.
     */
    private val _resultState = MutableStateFlow<CalculatorResult>(CalculatorResult.Success)
    val resultState = _resultState.asStateFlow()

    /**
     * Tells the result screen the calculator was reached from a reminder-related entry point.
     */
    private val fromSetReminder =
        args.source == Source.WATER_REMINDER || args.source == Source.AMOUNT_OF_WATER

    /**
     * Stays null until the first isMetricUnits call fills it.
     */
    private var currentUnitSystem: UnitSystem? = null

    /**
     * trackOpening runs synchronously. The other two calls only launch coroutines, so weather and
     * saved pot size arrive later and may overwrite fields asynchronously.
     */
    init {
        trackOpening()
        loadLastWateringCalculationPotSize()
        updateValuesWithCurrentWeather()
    }

    /**
     * Humidity bounds are unit-independent, 10 to 90 with a percent suffix. The min and max labels
     * reuse the temperature min/max string resources.
     */
    private fun buildHumidityData(): PickerDataUi {
        val minHumidity = PickerDataValueUi(
            value = MIN_HUMIDITY_VALUE,
            templateRes = R.string.water_calculator_property_temperature_min_value,
        )

        val maxHumidity = PickerDataValueUi(
            value = MAX_HUMIDITY_VALUE,
            templateRes = R.string.water_calculator_property_temperature_max_value,
        )

        return PickerDataUi(
            minValue = minHumidity,
            maxValue = maxHumidity,
            typeText = "%"
        )
    }

    /**
     * Bounds are defined in Celsius and converted for imperial display with truncation by toInt.
     * The suffix follows the same cached unit check, so bounds and suffix always agree.
     */
    private suspend fun buildTemperatureData(): PickerDataUi {
        suspend fun convert(celsiusValue: Int): Int {
            return if (isMetricUnits()) {
                celsiusValue
            } else {
                celsiusValue.toFloat().convertCelsiusToFahrenheit().toInt()
            }
        }

        val minTemperature = convert(MIN_TEMP_CELSIUS_VALUE)
        val maxTemperature = convert(MAX_TEMP_CELSIUS_VALUE)

        val temperatureSuffix = if (isMetricUnits()) {
            "\u00b0C"
        } else {
            "\u00b0F"
        }

        val minTemperatureValue = PickerDataValueUi(
            value = minTemperature,
            templateRes = R.string.water_calculator_property_temperature_min_value,
        )

        val maxTemperatureValue = PickerDataValueUi(
            value = maxTemperature,
            templateRes = R.string.water_calculator_property_temperature_max_value,
        )

        return PickerDataUi(
            minValue = minTemperatureValue,
            maxValue = maxTemperatureValue,
            typeText = temperatureSuffix
        )
    }

    private fun trackOpening() {
        waterCalculatorTracker.trackViewWaterCalculatorSrc(args.source.toAnalytics())
    }

    /**
     * Reads the current weather snapshot once and does not keep observing it. If weather is not
     * Available, both fields stay Empty. A null humidity skips only the humidity step.
     */
    private fun updateValuesWithCurrentWeather() {
        viewModelScope.launch {
            val weatherState = (weatherInteractor.weatherAvailability
                .value as? WeatherAvailability.Available)
                ?.state
                ?: return@launch

            // Clamping pins out-of-range readings to a bound and picks that bound's label. For
            // example, 95 becomes 90 with the max template, and 50 gets no template.
            weatherState.humidity?.let { value ->
                val validValue = value.coerceIn(MIN_HUMIDITY_VALUE, MAX_HUMIDITY_VALUE)
                val template = when (validValue) {
                    MIN_HUMIDITY_VALUE -> R.string.water_calculator_property_temperature_min_value
                    MAX_HUMIDITY_VALUE -> R.string.water_calculator_property_temperature_max_value
                    else -> null
                }
                onHumidityChanged(humidity = PickerDataValueUi(validValue, template))
            }

            // The bound check uses the clamped Celsius value even in imperial mode. For example,
            // 7.6 °C rounds to 8, is clamped to 10, gets the min template, and then has its
            // Fahrenheit equivalent stored as the value.
            weatherState.temperature
                .roundToInt()
                .coerceIn(MIN_TEMP_CELSIUS_VALUE, MAX_TEMP_CELSIUS_VALUE)
                .let { celsius ->
                    val value = celsius.takeIf { isMetricUnits() }
                        ?: celsius.toFloat().convertCelsiusToFahrenheit().roundToInt()
                    val template = when (celsius) {
                        MIN_TEMP_CELSIUS_VALUE -> R.string.water_calculator_property_temperature_min_value
                        MAX_TEMP_CELSIUS_VALUE -> R.string.water_calculator_property_temperature_max_value
                        else -> null
                    }
                    onTemperatureChanged(temperature = PickerDataValueUi(value, template))
                }
        }
    }

    /**
     * A null width comes from a cleared field. onPotSizeChanged then clears volume until both
     * dimensions exist.
     */
    fun onPotWidthUpdated(width: Float?) {
        _potSize.update { center ->
            center.copy(width = width)
        }

        onPotSizeChanged()
    }

    fun onPotHeightUpdated(height: Float?) {
        _potSize.update { center ->
            center.copy(height = height)
        }

        onPotSizeChanged()
    }

    /**
     * With a template, the min/max label wraps the number and a "%" is appended. Without one, the
     * plain percentage string is used. This runs synchronously because humidity has no unit
     * conversion.
     */
    fun onHumidityChanged(humidity: PickerDataValueUi) {
        val template = humidity.templateRes
        val number = if (template != null) {
            template.toHumidityTemplatedValue(humidity.value)
        } else {
            R.string.unit_percentage_template.toFormattedTextUi(humidity.value.toString())
        }
        val value = SelectorDataResultUi.Data(
            value = humidity.value,
            text = number
        )

        _waterCalculatorValues.update {
            it.copy(
                humidity = value
            )
        }
    }

    /**
     * Launched because the unit check suspends. The stored value is in display units, Fahrenheit
     * for imperial, and calculate converts it back to Celsius.
     */
    fun onTemperatureChanged(temperature: PickerDataValueUi) {
        viewModelScope.launch {
            val template = temperature.templateRes
            val number = if (template != null) {
                template.toTemperatureTemplatedValue(temperature.value)
            } else {
                if (isMetricUnits()) {
                    temperature.value.toString().celsius()
                } else {
                    temperature.value.toString().fahrenheit()
                }.toTextUi()
            }
            val value = SelectorDataResultUi.Data(
                value = temperature.value,
                text = number
            )

            _waterCalculatorValues.update {
                it.copy(
                    temperature = value
                )
            }
        }
    }

    /**
     * Seeds the default of 50 % only when nothing is selected yet, so the picker opens on a value.
     * An existing selection is left untouched.
     */
    fun onOpenHumidityPicker() {
        val humidityValue = _waterCalculatorValues.value.humidity
        if (humidityValue is SelectorDataResultUi.Empty) {
            val value = SelectorDataResultUi.Data(
                value = DEFAULT_HUMIDITY_VALUE,
                text = R.string.unit_percentage_template.toFormattedTextUi(DEFAULT_HUMIDITY_VALUE)
            )
            _waterCalculatorValues.update {
                it.copy(
                    humidity = value
                )
            }
        }
    }

    /**
     * Same seeding as humidity. The default is 20 °C, or its Fahrenheit conversion truncated to
     * Int in imperial mode.
     */
    fun onOpenTemperaturePicker() {
        val temperatureValue = _waterCalculatorValues.value.temperature

        if (temperatureValue !is SelectorDataResultUi.Empty) {
            return
        }

        viewModelScope.launch {
            val (temperature, temperatureUi) = if (isMetricUnits()) {
                val temperature = DEFAULT_TEMP_CELSIUS_VALUE
                temperature to temperature.toString().celsius().toTextUi()
            } else {
                val temperature = DEFAULT_TEMP_CELSIUS_VALUE.toFloat().convertCelsiusToFahrenheit()
                    .toInt()
                temperature to temperature.toString().fahrenheit().toTextUi()
            }
            val value = SelectorDataResultUi.Data(
                value = temperature,
                text = temperatureUi,
            )
            _waterCalculatorValues.update {
                it.copy(
                    temperature = value
                )
            }
        }
    }

    private suspend fun preparePotSizeSuffix(): TextUi {
        return (if (isMetricUnits()) R.string.unit_level_cm else R.string.unit_level_in).toTextUi()
    }

    /**
     * Runs on the IO dispatcher. Any missing input (volume, either dimension, humidity or
     * temperature) makes it return silently, without touching resultState. Width and height are
     * converted to centimetres. The temperature is converted to Celsius with truncation. potSize
     * receives the truncated Int volume, not the dimensions.
     */
    fun calculate() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = waterCalculatorValues.value
            val volume = value.volume as? SelectorDataResultUi.Data ?: return@launch
            val potVolumeLiters = volume.value

            val potWidthCm = potSize.value.width?.convertToMetric() ?: return@launch
            val potHeightCm = potSize.value.height?.convertToMetric() ?: return@launch

            val humidity = value.humidity as? SelectorDataResultUi.Data ?: return@launch
            val humidityPercent = humidity.value

            val temperature = value.temperature as? SelectorDataResultUi.Data ?: return@launch
            val temperatureCelsius = temperature.value.convertTemperatureToMetric()

            _resultState.value = CalculatorResult.Loading
            waterCalculatorTracker.trackActionCalculateWaterBtn()
            waterCalculatorRepository.calculateWatering(
                plantIdentifier = args.plantId,
                potSize = potVolumeLiters,
                potWidth = potWidthCm,
                potHeight = potHeightCm,
                humidity = humidityPercent,
                temperature = temperatureCelsius,
            ).onSuccess {
                // Success is set before navigating, so the status is no longer Loading once the
                // result screen opens.
                _resultState.value = CalculatorResult.Success
                navigateToCalculatorResult(it)
            }.onFailure {
                // The throwable is kept in the state so the UI can react to it; the inputs stay as
                // they were.
                _resultState.value = CalculatorResult.Failure(it)
            }
        }
    }

    /**
     * The saved calculation holds centimetres, which are converted to inches for imperial display.
     * If nothing is saved, the pot size stays empty. This sets only _potSize and does not call
     * onPotSizeChanged.
     */
    private fun loadLastWateringCalculationPotSize() {
        viewModelScope.launch {
            val wateringCalculation = waterCalculatorRepository
                .getWateringCalculation(args.favoriteLocalId)
                ?: return@launch

            val (width, height) = if (isMetricUnits()) {
                wateringCalculation.potWidth to wateringCalculation.potHeight
            } else {
                wateringCalculation.potWidth.convertCmToInches() to
                        wateringCalculation.potHeight.convertCmToInches()
            }

            _potSize.value = WaterCalculatorPotSize(width, height)
        }
    }

    /**
     * popUpTo with inclusive removes the calculator itself from the back stack, so going back from
     * the result screen skips it.
     */
    private fun navigateToCalculatorResult(result: WaterCalculatorResult) {
        navigateTo(
            actionId = R.id.action_waterCalculatorFragment_to_waterCalculatorResultFragment,
            args = WaterCalculatorResultFragment.buildArgs(
                favoriteLocalId = args.favoriteLocalId,
                plantId = args.plantId,
                plantName = args.plantName,
                fromSetReminder = fromSetReminder,
                calculationResult = result,
                identifyArgs = identifyArgs,
            ),
            popUpTo = R.id.waterCalculatorFragment,
            inclusive = true,
        )
    }

    /**
     * If either dimension is missing, volume is cleared synchronously. Otherwise a coroutine
     * converts both dimensions to centimetres, runs the pot size use case, and stores two things:
     * the truncated rawVolume as the numeric value, and the formatted volume text using a litre or
     * gallon template.
     */
    private fun onPotSizeChanged() {
        val potSize = _potSize.value
        val potWidth = potSize.width
        val potHeight = potSize.height

        if (potWidth == null || potHeight == null) {
            _waterCalculatorValues.update {
                it.copy(
                    volume = SelectorDataResultUi.Empty
                )
            }
        } else {
            viewModelScope.launch {
                val width = potWidth.convertToMetric()
                val height = potHeight.convertToMetric()
                val result = potSizeCalculationUseCase(width, height)
                val potVolumeTemplatedText =
                    (if (isMetricUnits()) R.string.unit_volume_l_template
                   else R.string.unit_volume_gal_template
                        ).toFormattedTextUi(result.volume)
                val volume = SelectorDataResultUi.Data(
                    value = result.rawVolume.toInt(),
                    text = potVolumeTemplatedText,
                )
                _waterCalculatorValues.update {
                    it.copy(
                        volume = volume
                    )
                }
            }
        }
    }

    /**
     * takeIf checks the unit system, not the number, so a metric 0f is returned unchanged.
     * Imperial input is treated as inches.
     */
    private suspend fun Float.convertToMetric(): Float {
        return takeIf { isMetricUnits() } ?: this.convertInchesToCm()
    }

    /**
     * The Fahrenheit to Celsius result is truncated by toInt, so fractional degrees are dropped.
     */
    private suspend fun Int.convertTemperatureToMetric(): Int {
        return takeIf { isMetricUnits() } ?: this.toFloat().convertFahrenheitToCelsius().toInt()
    }

    // The unit system is requested once and cached for later calls.
    private suspend fun isMetricUnits(): Boolean {
        // Any unit system other than METRIC, including a null result from the repository, is
        // treated as imperial.
        if (currentUnitSystem == null) {
            currentUnitSystem = deviceInfoRepository.getCurrentUnitSystem()
        }
        return currentUnitSystem == UnitSystem.METRIC
    }

    /**
     * Two-step formatting: the receiver string resource (the min or max label) formats the number,
     * then parameter_two_without_space joins that text with the degree suffix for the current
     * units.
     */
    private suspend fun Int.toTemperatureTemplatedValue(
        value: Int
    ): TextUi =
        R.string.parameter_two_without_space.toFormattedTextUi(
            this.toFormattedTextUi(
                value.toString(),
            ),
            if (isMetricUnits()) {
                "\u00b0C"
            } else {
                "\u00b0F"
            }
        )

    /**
     * Same two-step formatting as temperature, but with a fixed "%" suffix, so it needs no unit
     * lookup and is not suspend.
     */
    private fun Int.toHumidityTemplatedValue(
        value: Int
    ): TextUi =
        R.string.parameter_two_without_space.toFormattedTextUi(
            this.toFormattedTextUi(
                value.toString(),
            ),
            "%"
        )

    /**
     * An exhaustive when with no else branch, so a new Source value will not compile until it has
     * an analytics mapping.
     */
    private fun Source.toAnalytics(): From =
        when (this) {
            Source.DESCRIPTION -> From.DESCRIPTION
            Source.PLANT_CARD -> From.PLANT_CARD
            Source.CAROUSEL -> From.CAROUSEL
            Source.WATER_REMINDER -> From.WATER_REMINDER
            Source.AMOUNT_OF_WATER -> From.AMOUNT_OF_WATER
        }

    /**
     * Temperature constants are in Celsius and converted only for display. Humidity constants are
     * percentages used as-is.
     */
    companion object {
        private const val DEFAULT_TEMP_CELSIUS_VALUE = 20
        private const val MIN_TEMP_CELSIUS_VALUE = 10
        private const val MAX_TEMP_CELSIUS_VALUE = 35

        private const val DEFAULT_HUMIDITY_VALUE = 50
        private const val MIN_HUMIDITY_VALUE = 10
        private const val MAX_HUMIDITY_VALUE = 90
    }
}
