/*
 * Shows a humidity care guide screen whose content comes from view model flows. The view model is
 * resolved through Koin with objectInfoV21GuideState as its parameter. Once the view exists, three
 * collectors tied to the view lifecycle start: one for the description result, one for the guide
 * content and one for navigation events. Each guide emission fills the texts and images, adds the
 * card views and wires the sale link back to the view model, then tells the view model the content
 * is loaded. OpenLink events open their URL in a custom tab.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.humidity

import org.belrelix.wtplant.app.view.util.viewBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model.HumidityCardUi
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model.NavigationEvent
import org.belrelix.wtplant.app.view.util.appendLink
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21HumidityBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeHumidityCardItemBinding

class ObjectInfoV21HumidityFragment : Fragment(R.layout.fragment_object_info_v21_humidity) {

    /**
     * The guide state is handed to the view model when Koin creates it, so the view model is built
     * around that state.
     */
    private val viewModel: ObjectInfoV21HumidityViewModel by viewModel {
        parametersOf(objectInfoV21GuideState)
    }

    /**
     * The binding is made from requireView, so reading it before the view exists or after it is
     * destroyed throws IllegalStateException.
     */
    private val binding: FragmentObjectInfoV21HumidityBinding by viewBindingFragment { fragment ->
        FragmentObjectInfoV21HumidityBinding.bind(fragment.requireView())
    }

    // Cards are added only once; an already filled container is left as it is.
    private fun inflateCards(cards: List<HumidityCardUi>) {
        val container = binding.humidityGuideContainer

        // A later guide emission with a different card list does not replace or add to the cards
        // already shown.
        if (container.childCount == 0) {
            // Each card is inflated with attachToParent set to true, so the cards are appended to
            // the container in list order.
            cards.forEach { data ->
                val item = IncludeHumidityCardItemBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    container,
                    true
                )
                item.guideHumidityIcon.setImageResource(data.icon)
                item.guideHumidityTitle.setText(data.title)
                item.guideHumidityPlants.setText(data.plants)
                item.guideHumidityText.setText(data.text)
                // bgColor is a color resource id, resolved to a color through the container's
                // context.
                item.root.setBackgroundColor(container.context.getColor(data.bgColor))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenStarted runs this block only while the view is at least started, and cancels
        // it when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.description.collect { description ->
                if (description is DataResult.Success) {
                    with(binding.humidityDescription) {
                        // The view is hidden when data or its text is null or blank. For example,
                        // a text of "  " gives false, but it is still assigned.
                        isVisible = description.data?.text?.isNotBlank() == true
                        text = description.data?.text
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.humidityGuide.collect { guide ->
                val radius = requireContext().resources.getDimension(R.dimen.guide_image_radius_12)

                binding.apply {
                    humidityTitle.setText(guide.title)

                    humidityHaveYou.setText(guide.haveYou)
                    humidityOptimal.setText(guide.optimal)
                    humidityOptimalText.setText(guide.optimalText)

                    inflateCards(guide.humidityCards)

                    humidityMeasuring.setText(guide.measuring)
                    humidityMeasuringText.setText(guide.measuringText)
                    humidityHygrometer.load(guide.hygrometer.image, radius)
                    humidityHygrometerDescription.setText(guide.hygrometer.description)
                    // The click is handed to the view model instead of opening a link here.
                    humidityHygrometersSale.appendLink(guide.hygrometersSail) {
                        viewModel.onLinkHygrometerSaleClicked()
                    }

                    humidityHowRaise.setText(guide.howRaise)
                    humidityHowRaiseText.setText(guide.howRaiseText)

                    humidityGetHumidifier.setText(guide.getHumidifier)
                    humidityGetHumidifierText.setText(guide.getHumidifierText)
                    humidityHumidifier.load(guide.humidifier.image, radius)
                    humidityHumidifierDescription.setText(guide.humidifier.description)

                    humidityGroupPlants.setText(guide.groupPlants)
                    humidityGroupPlantsText.setText(guide.groupPlantsText)

                    humidityPebbleTrays.setText(guide.pebbleTrays)
                    humidityPebbleTraysText.setText(guide.pebbleTraysText)
                    humidityPebbleTray.load(guide.pebbleTray.image, radius)
                    humidityPebbleTrayDescription.setText(guide.pebbleTray.description)

                    humidityMisting.setText(guide.misting)
                    humidityMistingText.setText(guide.mistingText)

                    humidityEvenThough.setText(guide.evenThough)
                }

                // This is called on every guide emission, and only after all views above have been
                // filled.
                viewModel.onContentLoaded()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // OpenLink is the only event handled here.
            viewModel.navigation.collect { navEvent ->
                when (navEvent) {
                    is NavigationEvent.OpenLink -> openCustomTabWithUrl(navEvent.url)
                }
            }
        }
    }
}
