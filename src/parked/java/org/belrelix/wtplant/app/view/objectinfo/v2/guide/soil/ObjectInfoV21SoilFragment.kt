/*
 * Shows a soil guide screen by collecting three flows from a view model that Koin builds with the
 * shared guide state: an optional description, the guide content, and navigation events. Each flow
 * is collected in its own coroutine tied to the view lifecycle. Guide content fills text views, an
 * image, a list of soil items and two links. Link clicks are sent back to the view model, which
 * may emit an OpenLink event that this fragment opens in a custom tab. After the views are filled
 * for each guide emission, the fragment reports onContentLoaded.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil.model.SoilUi
import org.belrelix.wtplant.app.view.util.appendLink
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21SoilBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeSoilItemBinding

class ObjectInfoV21SoilFragment : Fragment(R.layout.fragment_object_info_v21_soil) {

    /**
     * objectInfoV21GuideState is handed to Koin as the constructor parameter, so the view model is
     * built from the guide's shared state.
     */
    private val viewModel by viewModel<ObjectInfoV21SoilViewModel>(parameters = { parametersOf(objectInfoV21GuideState) })
    private val binding by viewBinding(FragmentObjectInfoV21SoilBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope cancels the collection when the view is
        // destroyed, so the binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.description.collect { result ->
                if (result is DataResult.Success) {
                    binding.soilDescription.apply {
                        // The view is hidden when the text is null, empty or only whitespace, so a
                        // text of "  " gives GONE.
                        visibility = if (result.data?.text?.isNotBlank() == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        setText(result.data?.text)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.soilGuide.collect { ui ->

                val radius = requireContext().resources.getDimension(R.dimen.guide_image_radius_12)

                with(binding) {
                    soilTitle.setText(ui.title)
                    soilFirstProblem.setText(ui.firstProblem)
                    soilTypes.setText(ui.types)
                    inflateSoils(ui.soils, radius)
                    soilImproving.setText(ui.improving)
                    soilImprovingText.setText(ui.improvingText)
                    soilTestingPh.setText(ui.testingPh)
                    soilTestingPhText.setText(ui.testingPhText)
                    soilTestingPhImage.load(ui.soilMeterImage.image, radius)
                    soilTestingPhDescription.setText(ui.soilMeterImage.description)
                    soilTestingArticle.appendLink(ui.articleOnBestTesters) {
                        viewModel.onLinkArticleBestTestersClicked()
                    }
                    soilTestingTestKit.appendLink(ui.soilTestKit) {
                        viewModel.onLinkTestKitClicked()
                    }
                    soilWeHope.setText(ui.weHope)

                    // This runs after every guide emission, only once all views for that emission
                    // have been filled.
                    viewModel.onContentLoaded()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigation.collect { event ->
                when (event) {
                    is NavigationEvent.OpenLink -> {
                        // OpenLink is the only event handled, and its url goes straight to a
                        // custom tab.
                        openCustomTabWithUrl(event.url)
                    }
                }
            }
        }
    }

    private fun inflateSoils(
        soils: List<SoilUi>,
        radius: Float
    ) {
        with(binding.soilGuideContainer) {
            // Soil items are only inflated once per view
            if (childCount == 0) {
                soils.forEach {
                    // Passing true attaches each item to the container, so items appear in list
                    // order.
                    val soilVIews = IncludeSoilItemBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        this,
                        true
                    )
                    with(soilVIews) {
                        soilItemImage.load(it.image, radius)
                        soilItemImageSmall.setImageResource(it.smallIcon)
                        soilItemName.setText(it.name)
                        soilItemText.setText(it.text)
                    }
                }
            }
        }
    }
}
