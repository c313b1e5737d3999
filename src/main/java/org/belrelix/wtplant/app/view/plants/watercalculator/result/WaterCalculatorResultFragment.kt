/*
 * Shows the outcome of a watering calculation and lets the user act on it. buildArgs stores two
 * parcelables in the arguments bundle, and the view model delegate reads them back under the same
 * keys and hands them to Koin. While the view is started, three flows are collected. The result
 * state becomes a sentence with a highlighted span and an optional temperature warning, the button
 * state sets the action button text, and non-null events go back to the view model. Fragment
 * results from the favorite-folder picker and from a result dialog are passed on to the view model
 * as well.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator.result

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FolderOption
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toDomain
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorIdentifyArgs
import org.belrelix.wtplant.app.view.util.extensions.formatSpannable
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterTransition
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.toAnnotationSpannableString
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentWaterCalculatorResultBinding

class WaterCalculatorResultFragment :
    BaseFragment<WaterCalculatorResultViewModel>(R.layout.fragment_water_calculator_result) {

    override val binding: FragmentWaterCalculatorResultBinding by viewBinding(FragmentWaterCalculatorResultBinding::bind)

    @Suppress("DEPRECATION")
    override val viewModel: WaterCalculatorResultViewModel by viewModel {
        val resultBundle = requireArguments()
        val sdkInt = Build.VERSION.SDK_INT
        // The result args are required: if the bundle has no value under this key, checkNotNull
        // throws IllegalStateException when the view model is created.
        val resultArgs = checkNotNull(
            if (sdkInt >= 33) {
                resultBundle.getParcelable("WaterCalculatorResultArgs", WaterCalculatorResultArgs::class.java)
            } else {
                resultBundle.getParcelable<WaterCalculatorResultArgs>("WaterCalculatorResultArgs")
            }
        )
        val identifyBundle = requireArguments()
        // The identify args are optional, because buildArgs may store null under this key, and
        // null is passed on as is.
        val identifyArgs = if (sdkInt >= 33) {
            identifyBundle.getParcelable("WaterCalculatorIdentifyArgs", WaterCalculatorIdentifyArgs::class.java)
        } else {
            identifyBundle.getParcelable<WaterCalculatorIdentifyArgs>("WaterCalculatorIdentifyArgs")
        }
        // parametersOf is positional, so the result args must stay first and the identify args
        // second to match what the view model definition expects.
        parametersOf(resultArgs, identifyArgs)
    }

    override fun setupView() {
        super.setupView()

        binding.apply {
            titleBarView.setBtnBackClickListener {
                viewModel.onBackPressed()
            }
            resultActionBtn.setOnClickListener {
                viewModel.onActionBtnClicked()
            }
        }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels these collectors when the view stops and starts them again
            // on STARTED. Each flow gets its own launch so one suspended collect cannot block the
            // others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.resultState.collect {
                        bindResultState(it)
                    }
                }
                launch {
                    viewModel.buttonState.collect {
                        binding.resultActionBtn.setText(it.text)
                    }
                }
                launch {
                    // Null events are dropped before collection, and each remaining event is
                    // handled by the view model itself.
                    viewModel.eventState.filterNotNull().collect {
                        viewModel.handleEventState(it)
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterTransition(R.id.content_container)
        setupMaterialSharedZReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        val key = FragmentResult.Key.FavoritePlantAddToFolder
        // Only the "result_ok" status is acted on; any other status is ignored. The payload sits
        // in a nested bundle stored under "key_data_bundle", and that inner bundle uses the same
        // key again.
        parentFragmentManager.setFragmentResultListener(key.requestKey, this) { _, bundle ->
            val statusValue = bundle.getString("key_status")
            if (statusValue == "result_ok") {
                bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                    @Suppress("DEPRECATION")
                    when (val data = dataBundle.get("key_data_bundle")) {
                        is FolderOption -> viewModel.onAddToFavoriteFolderSelected(data.toDomain())
                        else -> throw IllegalAccessException("Wrong data type! ${key.requestKey} $data")
                    }
                }
            }
        }
        // A status of "result_ok" confirms the dialog, and any other status is treated as cancel.
        setFragmentResultListener(FragmentResult.Key.WaterCalculatorDialogResult) { status ->
            if (status == "result_ok") {
                viewModel.onResultDialogOkClicked()
            } else {
                viewModel.onResultDialogCancelClicked()
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        binding.contentContainer.setupBottomPaddingLikeNavigationBarHeight()
    }

    private fun bindResultState(state: WaterCalculatorResultStateUi) {
        val context = requireContext()
        binding.apply {
            // A template resource of 0 means there is nothing to render, so the result text and
            // warning views are left as they were.
            if (state.waterResultDescriptionTemplateRes != 0) {
                val waterResultTemplateRes = state.waterResultDescriptionTemplateRes

                // Styled values are turned into plain strings so they can be found with indexOf
                // inside the formatted sentence.
                val waterAmountText = state.waterAmountFormatted.toStyledCharSequence(context).toString()
                // The first character is title-cased with the default locale before formatting, so
                // the search below looks for the capitalized form.
                val wateringPeriodText = state.wateringPeriodFormatted.toStyledCharSequence(context).toString()
                    .replaceFirstChar { it.titlecase(Locale.getDefault()) }

                // The template receives its arguments in this order: plant name, water amount,
                // then watering period.
                val waterResultText = context.getString(
                    waterResultTemplateRes,
                    state.plantName,
                    waterAmountText,
                    wateringPeriodText
                )

                // Highlight runs from whichever value comes first in the text to the end of the other one
                val descriptionHighlightTypeText = if (
                    waterResultText.indexOf(waterAmountText) < waterResultText.indexOf(wateringPeriodText)
                ) {
                    // For example, in "Ficus needs 200 ml Every week" the amount comes first, so
                    // the highlight covers "200 ml Every week", including the words between the
                    // two values.
                    waterResultText.substring(
                        startIndex = waterResultText.indexOf(waterAmountText),
                        endIndex = waterResultText.indexOf(wateringPeriodText) + wateringPeriodText.length
                    )
                } else {
                    waterResultText.substring(
                        startIndex = waterResultText.indexOf(wateringPeriodText),
                        endIndex = waterResultText.indexOf(waterAmountText) + waterAmountText.length
                    )
                }

                // The highlight substring is passed as text, and buildSpannableDescription finds
                // its position again by searching the sentence.
                resultText.text = buildSpannableDescription(
                    description = waterResultText,
                    descriptionHighlight = descriptionHighlightTypeText,
                    highlightColorRes = R.color.water_calculator_text_highlight
                )

                // Visibility follows whether a temperature state is present, so a warning from an
                // earlier state is hidden when the new state has none.
                resultTempWarningText.isVisible = state.temperatureState != null
                state.temperatureState?.let { tempState ->
                    resultTempWarningText.isVisible = true
                    val highlightColor = requireContext().getColor(
                        R.color.water_calculator_error_text_highlight
                    )
                    // The warning comes from the extreme's text resource with the formatted
                    // temperature inserted. The annotated parts are then colored with the error
                    // highlight color.
                    resultTempWarningText.text = getText(tempState.extreme.textRes)
                        .formatSpannable(tempState.formattedValue.toStyledCharSequence(context).toString())
                        .toAnnotationSpannableString(
                            color = highlightColor
                        )
                }
            }
        }
    }

    /**
     * Applies bold and a foreground color to the same range: the first occurrence of
     * descriptionHighlight in description.
     */
    private fun buildSpannableDescription(
        description: String,
        descriptionHighlight: String,
        @ColorRes highlightColorRes: Int
    ): SpannableString {
        // Only the first match is styled. If the highlight text also appears earlier in the
        // sentence, that earlier copy is the one that gets styled.
        val firstOccurrenceStart = description.indexOf(descriptionHighlight)
        val firstOccurrenceEnd = firstOccurrenceStart + descriptionHighlight.length
        return SpannableString(description).apply {
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the
            // span, while text inserted at its end does not.
            setSpan(
                StyleSpan(Typeface.BOLD),
                firstOccurrenceStart,
                firstOccurrenceEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(requireContext().getColor(highlightColorRes)),
                firstOccurrenceStart,
                firstOccurrenceEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    companion object {
        /**
         * The keys written here must match the ones the view model delegate reads. identifyArgs
         * may be null and is stored as null in the bundle.
         */
        fun buildArgs(
            favoriteLocalId: String?,
            plantId: String,
            plantName: String,
            fromSetReminder: Boolean,
            calculationResult: WaterCalculatorResult,
            identifyArgs: WaterCalculatorIdentifyArgs?
        ): Bundle {
            return bundleOf(
                "WaterCalculatorResultArgs" to WaterCalculatorResultArgs(
                    favoriteLocalId = favoriteLocalId,
                    plantId = plantId,
                    plantName = plantName,
                    fromSetReminder = fromSetReminder,
                    calculationResult = calculationResult
                ),
                "WaterCalculatorIdentifyArgs" to identifyArgs
            )
        }
    }
}
