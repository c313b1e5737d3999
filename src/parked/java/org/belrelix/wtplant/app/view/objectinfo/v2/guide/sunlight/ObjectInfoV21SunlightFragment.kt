/*
 * Shows the sunlight care guide within the object-info guide screens. A view model built with
 * objectInfoV21GuideState feeds two flows. One fills an optional description. The other sets the
 * header texts, builds the light-level card views once, and then tells the view model the content
 * has loaded. Both collectors are tied to the view lifecycle and run only while it is at least
 * started.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.sunlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.flow.collect

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.sunlight.model.SunlightCardUi
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21SunlightBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeSunlightCardItemBinding

class ObjectInfoV21SunlightFragment: Fragment(R.layout.fragment_object_info_v21_sunlight) {

    /**
     * Koin passes objectInfoV21GuideState to the view model as its creation parameter.
     */
    private val viewModel by viewModel<ObjectInfoV21SunlightViewModel>(
        parameters = { parametersOf(objectInfoV21GuideState) }
    )
    private val binding by viewBinding(FragmentObjectInfoV21SunlightBinding::bind)

    private fun inflateCards(cards: List<SunlightCardUi>) {
        val container = binding.sunlightGuideContainer
        // Because of this guard, a later emission with different cards leaves the first set of
        // cards on screen.
        if (container.childCount != 0) return // make sure not to inflate views twice

        // Each card layout is attached to the container, because the third argument is true, so
        // cards appear in list order. bgColor is a color resource id and is resolved through the
        // container's context.
        cards.forEach { card ->
            IncludeSunlightCardItemBinding.inflate(
                LayoutInflater.from(requireContext()),
                container,
                true,
            ).also { cardBinding ->
                cardBinding.guideSunlightTitle.setText(card.title)
                cardBinding.guideSunlightText.setText(card.text)
                cardBinding.root.setBackgroundColor(container.context.getColor(card.bgColor))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenStarted pauses collection while the view is below STARTED. The coroutine ends
        // when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.description.collect { dataResult ->
                if (dataResult is DataResult.Success) {
                    with(binding.sunlightDescription) {
                        // A null or blank text hides the view. For example, text "  " makes isGone
                        // true.
                        isGone = dataResult.data?.text.isNullOrBlank()
                        text = dataResult.data?.text
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sunlightGuide.collect {
                binding.sunlightTitle.setText(it.title)
                binding.sunlightProvidingPlants.setText(it.providingPlants)
                inflateCards(it.sunlightCards)
                binding.sunlightSometime.setText(it.sometime)

                // This runs after every emission, once the texts and cards have been set.
                viewModel.onContentLoaded()
            }
        }
    }
}
