/*
 * Connects the calculator screen to WaterCalculatorViewModel in both directions. The pot size
 * fields are parsed into floats, humidity and temperature come from two pickers whose containers
 * their rows toggle, and the calculate button asks the view model to compute. Results come back
 * through five flows collected side by side while the view is STARTED: the calculator state with
 * plant name and picker ranges, the pot size, the displayed values, the button's enabled state,
 * and the result for progress and errors. The companion builds the bundle the view model factory
 * reads, adding identify arguments only for recognitions.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentWaterCalculatorBinding

/**
 * The watering calculator (graph_water_calculator): the pot's width and height give its volume,
 * humidity and temperature come from the weather or the pickers; the server works out the amount
 * and the period, which the result screen shows.
 */
class WaterCalculatorFragment : BaseFragment<WaterCalculatorViewModel>(R.layout.fragment_water_calculator) {

    override val binding: FragmentWaterCalculatorBinding by viewBinding(FragmentWaterCalculatorBinding::bind)

    /**
     * Covers the pre-33 getParcelable calls below, which are deprecated from API 33.
     */
    @Suppress("DEPRECATION")
    override val viewModel: WaterCalculatorViewModel by viewModel {
        val arguments = requireArguments()
        // WaterCalculatorArgs must be present, or checkNotNull throws IllegalStateException. The
        // identify arguments are optional and stay null for bundles built by buildRegularArgs.
        val args = checkNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(WaterCalculatorArgs.ARGS, WaterCalculatorArgs::class.java)
            } else {
                arguments.getParcelable<WaterCalculatorArgs>(WaterCalculatorArgs.ARGS)
            }
        )
        val identifyArgs = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(WaterCalculatorIdentifyArgs.ARGS, WaterCalculatorIdentifyArgs::class.java)
        } else {
            arguments.getParcelable<WaterCalculatorIdentifyArgs>(WaterCalculatorIdentifyArgs.ARGS)
        }
        parametersOf(args, identifyArgs)
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { viewModel.onBackPressed() }
            // An empty field, or text that is not a number such as "abc", reaches the view model
            // as null.
            etPotWidth.doAfterTextChanged { viewModel.onPotWidthUpdated(it?.toString()?.toFloatOrNull()) }
            etPotHeight.doAfterTextChanged { viewModel.onPotHeightUpdated(it?.toString()?.toFloatOrNull()) }
            // The value container is shown or hidden in the view only; the view model is just told
            // that the picker was opened.
            propertyHumidity.setOnClickListener {
                viewModel.onOpenHumidityPicker()
                propertyHumidityValuesContainer.isVisible = !propertyHumidityValuesContainer.isVisible
            }
            propertyTemperature.setOnClickListener {
                viewModel.onOpenTemperaturePicker()
                propertyTemperatureValuesContainer.isVisible = !propertyTemperatureValuesContainer.isVisible
            }
            // Picker changes go to the view model, while the pickers themselves are set from
            // waterCalculatorValues below.
            propertyHumidityPicker.setDataChangeListener { viewModel.onHumidityChanged(it) }
            propertyTemperaturePicker.setDataChangeListener { viewModel.onTemperatureChanged(it) }
            btnCalculate.setOnClickListener { viewModel.calculate() }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Nothing is bound while calculatorState is still null.
                    viewModel.calculatorState.filterNotNull().collect(::bindCalculatorState)
                }
                launch {
                    viewModel.potSize.collect { size ->
                        with(binding) {
                            // Text is written back only when it parses to a different number,
                            // because setText fires doAfterTextChanged again and would reset what
                            // the user is typing. For example, "12." parses to 12.0 and is left
                            // alone when the size is 12.0. A null size leaves the field unchanged.
                            size.width?.let { if (etPotWidth.text?.toString()?.toFloatOrNull() != it) etPotWidth.setText(it.toString()) }
                            size.height?.let { if (etPotHeight.text?.toString()?.toFloatOrNull() != it) etPotHeight.setText(it.toString()) }
                        }
                    }
                }
                launch {
                    viewModel.waterCalculatorValues.collect { values ->
                        with(binding) {
                            // Each value's text is shown whatever its kind, but only Data values
                            // below move the pickers.
                            propertyPotSizeValue.setText(values.volume.text)
                            propertyHumidityValue.setText(values.humidity.text)
                            propertyTemperatureValue.setText(values.temperature.text)
                            (values.humidity as? SelectorDataResultUi.Data)?.let {
                                // Any result other than Data leaves the picker where it was.
                                propertyHumidityPicker.setCurrentDataValue(PickerDataValueUi(it.value))
                            }
                            (values.temperature as? SelectorDataResultUi.Data)?.let {
                                propertyTemperaturePicker.setCurrentDataValue(PickerDataValueUi(it.value))
                            }
                        }
                    }
                }
                launch {
                    viewModel.enabledCalculateButton.collect { binding.btnCalculate.isEnabled = it }
                }
                launch {
                    viewModel.resultState.collect { result ->
                        binding.progressLottie.isVisible = result is CalculatorResult.Loading
                        if (result is CalculatorResult.Failure) viewModel.showErrorAlert(result.exception)
                    }
                }
            }
        }
    }

    /**
     * Applies what comes with the calculator state: the plant name and note, the size suffix on
     * both fields, and each picker's range and unit text.
     */
    private fun bindCalculatorState(state: CalculatorState) = with(binding) {
        propertyPlantValue.setText(state.plantName)
        // The note row is hidden when its text is TextUi.NoText.
        propertyPlantNote.isVisible = state.plantNote.text != TextUi.NoText
        propertyPlantNote.setText(state.plantNote.text)
        potWidthSuffix.setText(state.potSizeSuffix)
        potHeightSuffix.setText(state.potSizeSuffix)
        propertyHumidityPicker.setDataValues(state.humidityPickerData.minValue, state.humidityPickerData.maxValue)
        propertyHumidityPicker.setDataTypeText(state.humidityPickerData.typeText)
        propertyTemperaturePicker.setDataValues(state.temperaturePickerData.minValue, state.temperaturePickerData.maxValue)
        propertyTemperaturePicker.setDataTypeText(state.temperaturePickerData.typeText)
    }

    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.nested_scroll_view)
    }

    /**
     * No exit or reenter transition is set for any action.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
    }

    companion object {

        /**
         * Bundles only the main arguments, so the view model receives null identify arguments, and
         * a null title becomes an empty string.
         */
        fun buildRegularArgs(
            source: WaterCalculatorArgs.Source,
            favoritePlantLocalId: String?,
            serverObjectId: String,
            plantTitle: String?,
            guideType: GuideType?,
        ): Bundle = bundleOf(
            WaterCalculatorArgs.ARGS to WaterCalculatorArgs(source, favoritePlantLocalId, serverObjectId, plantTitle.orEmpty(), guideType)
        )

        /**
         * From a recognition result: the plant may not be saved yet, so the recognition is kept to
         * add it from the result screen.
         */
        fun buildArgsFromIdentify(
            source: WaterCalculatorArgs.Source,
            plantFavoriteId: String?,
            objectServerId: String,
            customName: String,
            guideType: GuideType?,
            recognitionTrackingId: String,
            newRecognitionObjectServerId: String,
            recognitionRef: String,
            isPlantHealthy: Boolean?,
            imageServerId: String?,
            localUserImageId: Long?,
        ): Bundle = bundleOf(
            WaterCalculatorArgs.ARGS to WaterCalculatorArgs(source, plantFavoriteId, objectServerId, customName, guideType),
            WaterCalculatorIdentifyArgs.ARGS to WaterCalculatorIdentifyArgs(
                trackingId = recognitionTrackingId,
                serverObjectId = newRecognitionObjectServerId,
                ref = recognitionRef,
                isPlantHealthy = isPlantHealthy,
                userImageId = imageServerId,
                localUserImageId = localUserImageId,
            ),
        )
    }
}
