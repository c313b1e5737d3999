/*
 * Shows the plant-care tab of the object info screen, filling eight guide cards from a plant
 * article. After the view is created, three things are wired up: scroll-to-top events from the
 * shared screen state, a collector of that state's object info data, and a click listener on each
 * card. Only a successful result whose content is the V2 variant reaches updatePlantArticle, which
 * sets each card's visibility and its texts and graphs. Any other result is ignored, so the cards
 * keep whatever the last V2 article put in them.
 */
package org.belrelix.wtplant.app.view.objectinfo.howtocare

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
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
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.objectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.GuideType
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import org.belrelix.wtplant.app.view.util.coerceIn
import org.belrelix.wtplant.app.view.util.runInStartedScope
import org.belrelix.wtplant.app.view.widget.SoilView
import org.belrelix.wtplant.app.view.widget.TemperatureView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentHowToCareBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope

class HowToCareFragment : Fragment(R.layout.fragment_how_to_care) {

    /**
     * The object info screen's state gives this tab its data, scroll events and guide clicks (the
     * built HowToCareViewModel of this package is the program's own how-to-care screen).
     */
    private val viewModel: ObjectInfoState
        get() = objectInfoState

    /**
     * Binds lazily from requireView(), so it may be read only while the fragment has a view, which
     * is true in onViewCreated and in coroutines tied to viewLifecycleOwner.
     */
    private val binding: FragmentHowToCareBinding by viewBinding { fragment: Fragment ->
        FragmentHowToCareBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scroll requests arrive on a channel, and each one received moves the scroll layout back
        // to its top. The event's value is not used.
        viewLifecycleOwner.lifecycle.runInStartedScope {
            launch {
                for (event in viewModel.scrollTopTopEventChannel) {
                    binding.scrollLayout.fullScroll(View.FOCUS_UP)
                }
            }
        }

        // launchWhenStarted suspends the collector while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed, so binding is never touched without a view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.objectInfoData.collect { result ->
                if (result is DataResult.Success) {
                    val content = result.data.content
                    // Success results with other content variants fall through silently, leaving
                    // the cards as they were.
                    if  (content is ObjectInfoData.Content.V2) {
                        updatePlantArticle(content.article)
                    }
                }
            }
        }

        // Each card forwards its own GuideType, so the shared state decides what a tap opens.
        GUIDE_TYPES.forEach { type ->
            getViewByType(type).setOnClickListener { viewModel.onGuideCardClicked(type) }
        }
    }

    /**
     * The when has no else branch, so a new GuideType fails to compile here until it is mapped to
     * a card view.
     */
    private fun getViewByType(guideType: GuideType): View {
        return when (guideType) {
            GuideType.WATERING -> binding.descriptionWater
            GuideType.TEMPERATURE -> binding.descriptionTemperature
            GuideType.SUNLIGHT -> binding.descriptionSunlight
            GuideType.SOIL -> binding.descriptionSoil
            GuideType.PESTS_AND_DISEASES -> binding.descriptionPestsAndDiseases
            GuideType.FERTILIZING -> binding.descriptionFertilizing
            GuideType.REPOTTING -> binding.descriptionRepotting
            GuideType.HUMIDITY -> binding.descriptionHumidity
        }
    }

    @Suppress("ComplexMethod", "LongMethod")
    private fun updatePlantArticle(article: PlantArticle) {
        // The show*Block checks decide card visibility on their own. The texts below are still set
        // when a card is hidden.
        binding.descriptionWater.isVisible = article.showWateringBlock()

        binding.descriptionWaterMessage.setText(article.waterPeriod)

        binding.descriptionTemperature.isVisible = article.showTemperatureBlock()
        article.temperature?.interval?.let { interval ->
            // The article's temperatures are in Fahrenheit, the graph's default unit.
            binding.descriptionTemperatureGraph.setRange(
                interval.asFloatRange().coerceIn(TemperatureView.MAX_RANGE_FAHRENHEIT)
            )
        }

        binding.descriptionSunlight.isVisible = article.showSunlightBlock()

        binding.descriptionSunlightMessage.setText(article.sunlight)

        binding.descriptionSoil.isVisible = article.showSoilBlock()

        // Missing soil details show "-" instead of leaving the field empty.
        binding.descriptionSoilTypeText.setText(article.soilItemsDesc?.type ?: NO_INFO)

        binding.descriptionSoilDrainageText.setText(article.soilItemsDesc?.drainage ?: NO_INFO)

        // The graph is shown whenever soil data exists, but its range is updated only when that
        // data also has an interval.
        binding.descriptionSoilGraph.isVisible = article.soil != null
        // The interval is converted to a float range and passed through coerceIn against
        // SoilView.MAX_RANGE before it reaches the graph, as is done for temperature above.
        article.soil?.interval?.let { interval ->
            binding.descriptionSoilGraph.setSoilRange(
                interval.asFloatRange().coerceIn(SoilView.MAX_RANGE)
            )
        }

        binding.descriptionPestsAndDiseases.isVisible = article.showPestsAndDiseasesBlock()

        // "-" appears only when the whole list object is null. A list with null or no items
        // formats to an empty string instead.
        binding.descriptionPestsText.setText(article.pestsDesc?.format() ?: NO_INFO)

        binding.descriptionDiseasesText.setText(article.diseasesDesc?.format() ?: NO_INFO)

        binding.descriptionFertilizing.isVisible = article.showFertilizingBlock()

        binding.descriptionFertilizingMessage.setText(article.fertilizingShortDesc?.text)
        // The attention line is hidden unless its text is present, so an article without it shows
        // no empty gap.
        binding.descriptionFertilizingAttentionMessage.isVisible = article.fertilizingShortDesc?.attentionText != null
        binding.descriptionFertilizingAttentionMessage.setText(article.fertilizingShortDesc?.attentionText)

        binding.descriptionRepotting.isVisible = article.showRepottingBlock()

        binding.descriptionRepottingMessage.setText(article.repottingShortDesc?.text)

        binding.descriptionHumidity.isVisible = article.showHumidityBlock()

        binding.descriptionHumidityMessage.setText(article.humidityShortDesc?.text)
        binding.descriptionHumidityAttentionMessage.isVisible = article.humidityShortDesc?.attentionText != null
        binding.descriptionHumidityAttentionMessage.setText(article.humidityShortDesc?.attentionText)
    }

    /**
     * Joins item titles one per line, with null titles becoming empty lines. For example, titles
     * "Aphids" and null give "Aphids\n".
     */
    private fun PlantArticle.DiseaseList.format(): String {
        return items.orEmpty().joinToString("\n") { disease -> disease.title.orEmpty() }
    }

    private companion object {
        /**
         * Placeholder text for soil, pest and disease fields that have no data.
         */
        private const val NO_INFO = "-"
        /**
         * The cards that get click listeners in onViewCreated. A type left out of this list keeps
         * its card unclickable even though getViewByType maps it.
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
