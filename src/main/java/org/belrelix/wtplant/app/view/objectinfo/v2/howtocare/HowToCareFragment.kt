/*
 * Shows a plant's care guide as eight cards (watering, temperature, sunlight, soil, pests and
 * diseases, fertilizing, repotting, humidity), each shown or hidden by the article's show*Block
 * checks. onViewCreated wires two streams from the view-model: a scroll-to-top channel, drained
 * while the view is started, and objectInfoData, whose success results go to updatePlantArticle to
 * refill the cards. Each card in GUIDE_TYPES also gets a click listener that reports its GuideType
 * back to the view-model.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.howtocare

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.data.model.object_info.asFloatRange
import org.belrelix.wtplant.app.data.model.object_info.showFertilizingBlock
import org.belrelix.wtplant.app.data.model.object_info.showHumidityBlock
import org.belrelix.wtplant.app.data.model.object_info.showPestsAndDiseasesBlock
import org.belrelix.wtplant.app.data.model.object_info.showRepottingBlock
import org.belrelix.wtplant.app.data.model.object_info.showSoilBlock
import org.belrelix.wtplant.app.data.model.object_info.showSunlightBlock
import org.belrelix.wtplant.app.data.model.object_info.showTemperatureBlock
import org.belrelix.wtplant.app.data.model.object_info.showWateringBlock
import org.belrelix.wtplant.app.view.objectinfo.v2.objectInfoV2PlantState
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType
import org.belrelix.wtplant.app.view.util.coerceIn
import org.belrelix.wtplant.app.view.util.runInStartedScope
import org.belrelix.wtplant.app.view.widget.SoilView
import org.belrelix.wtplant.app.view.widget.TemperatureView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentHowToCareBinding

internal class HowToCareFragment : Fragment(R.layout.fragment_how_to_care) {

    /**
     * Koin creates the view-model lazily on first access and passes it objectInfoV2PlantState as
     * its parameter.
     */
    private val viewModel: HowToCareViewModel by viewModel { parametersOf(objectInfoV2PlantState) }
    /**
     * Bound from the fragment's view, so it may only be read while that view exists, which is why
     * every use sits inside onViewCreated or view-lifecycle scopes.
     */
    private val binding: FragmentHowToCareBinding by viewBinding(FragmentHowToCareBinding::bind)

    /**
     * Reassigns every card field on each call, so a new article replaces the old one, except for
     * graph ranges that are skipped when an interval is null.
     */
    private fun updatePlantArticle(plantArticle: PlantArticle) = with(binding) {
        descriptionWater.isVisible = plantArticle.showWateringBlock()
        descriptionWaterMessage.text = plantArticle.waterPeriod

        descriptionTemperature.isVisible = plantArticle.showTemperatureBlock()
        // The range is clamped to the graph's Fahrenheit scale (the article's unit) before drawing.
        // With no interval, the graph keeps whatever range it last had.
        plantArticle.temperature?.interval?.let { interval ->
            descriptionTemperatureGraph.setRange(interval.asFloatRange().coerceIn(TemperatureView.MAX_RANGE_FAHRENHEIT))
        }

        descriptionSunlight.isVisible = plantArticle.showSunlightBlock()
        descriptionSunlightMessage.text = plantArticle.sunlight

        descriptionSoil.isVisible = plantArticle.showSoilBlock()
        // Type and drainage fall back to NO_INFO separately, so one can show text while the other
        // shows the placeholder.
        descriptionSoilTypeText.text = plantArticle.soilItemsDesc?.type ?: NO_INFO
        descriptionSoilDrainageText.text = plantArticle.soilItemsDesc?.drainage ?: NO_INFO
        // The soil graph hides only when the article has no soil data at all. When soil exists
        // without an interval, the graph stays visible with its previous range, which is clamped
        // to SoilView.MAX_RANGE when set.
        descriptionSoilGraph.isVisible = plantArticle.soil != null
        plantArticle.soil?.interval?.let { interval ->
            descriptionSoilGraph.setSoilRange(interval.asFloatRange().coerceIn(SoilView.MAX_RANGE))
        }

        descriptionPestsAndDiseases.isVisible = plantArticle.showPestsAndDiseasesBlock()
        // A null list shows NO_INFO, while a list with no items shows an empty string, because
        // format joins nothing.
        descriptionPestsText.text = plantArticle.pestsDesc?.format() ?: NO_INFO
        descriptionDiseasesText.text = plantArticle.diseasesDesc?.format() ?: NO_INFO

        descriptionFertilizing.isVisible = plantArticle.showFertilizingBlock()
        descriptionFertilizingMessage.text = plantArticle.fertilizingShortDesc?.text
        // The attention line is hidden when fertilizingShortDesc is null as well as when only its
        // attentionText is null.
        descriptionFertilizingAttentionMessage.isVisible = plantArticle.fertilizingShortDesc?.attentionText != null
        descriptionFertilizingAttentionMessage.text = plantArticle.fertilizingShortDesc?.attentionText

        descriptionRepotting.isVisible = plantArticle.showRepottingBlock()
        descriptionRepottingMessage.text = plantArticle.repottingShortDesc?.text

        descriptionHumidity.isVisible = plantArticle.showHumidityBlock()
        descriptionHumidityMessage.text = plantArticle.humidityShortDesc?.text
        descriptionHumidityAttentionMessage.isVisible = plantArticle.humidityShortDesc?.attentionText != null
        descriptionHumidityAttentionMessage.text = plantArticle.humidityShortDesc?.attentionText
    }

    /**
     * The when is used as an expression, so it must cover every GuideType. A new type will not
     * compile until it is mapped to a card here.
     */
    private fun getViewByType(guideType: GuideType): View = with(binding) {
        return@with when (guideType) {
            GuideType.WATERING -> descriptionWater
            GuideType.TEMPERATURE -> descriptionTemperature
            GuideType.SUNLIGHT -> descriptionSunlight
            GuideType.SOIL -> descriptionSoil
            GuideType.PESTS_AND_DISEASES -> descriptionPestsAndDiseases
            GuideType.HUMIDITY -> descriptionHumidity
            GuideType.FERTILIZING -> descriptionFertilizing
            GuideType.REPOTTING -> descriptionRepotting
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each event received from the channel scrolls the content back to its top; the loop runs
        // only while the view lifecycle is at least started.
        viewLifecycleOwner.lifecycle.runInStartedScope {
            launch {
                for (event in viewModel.scrollToTopEventChannel) {
                    binding.scrollLayout.fullScroll(View.FOCUS_UP)
                }
            }
        }
        // launchWhenStarted suspends the collector while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.objectInfoData.collect { dataResult ->
                if (dataResult is DataResult.Success) {
                    // Only Success results update the views; other results leave the last article
                    // on screen.
                    updatePlantArticle(dataResult.data.objectInfo.article)
                }
            }
        }
        // Listeners are attached again each time the view is created, because the binding's views
        // are new each time.
        GUIDE_TYPES.forEach { guideType ->
            getViewByType(guideType).setOnClickListener {
                viewModel.onGuideCardClicked(guideType)
            }
        }
    }

    /**
     * Joins item titles with newlines. A null item list gives an empty string and a null title
     * gives an empty line, so titles ["Aphids", null] render as "Aphids\n".
     */
    private fun PlantArticle.DiseaseList.format(): String {
        return items.orEmpty().joinToString(separator = "\n") { item -> item.title.orEmpty() }
    }

    companion object {

        private const val NO_INFO = "-"

        /**
         * Holds the same eight types that getViewByType maps. A type left out here would have a
         * card with no click listener.
         */
        private val GUIDE_TYPES = listOf(
            GuideType.WATERING,
            GuideType.TEMPERATURE,
            GuideType.SUNLIGHT,
            GuideType.SOIL,
            GuideType.PESTS_AND_DISEASES,
            GuideType.FERTILIZING,
            GuideType.REPOTTING,
            GuideType.HUMIDITY,
        )
    }
}
