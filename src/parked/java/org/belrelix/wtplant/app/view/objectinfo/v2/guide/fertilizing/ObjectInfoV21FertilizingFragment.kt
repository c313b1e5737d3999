/*
 * Fragment that shows the fertilizing guide. It gets its view model from Koin with the guide
 * state, and in onViewCreated it starts two coroutines on the view lifecycle. One collects the
 * description and shows it only when it is a non-blank success. The other fills every text view
 * from the guide, inflates one row per fertilizer into a container, and then tells the view model
 * the content is loaded.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.fertilizing

import org.belrelix.wtplant.app.view.util.viewBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.model.FertilizingUi
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21FertilizingBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeFertilizinglItemBinding

class ObjectInfoV21FertilizingFragment : Fragment(R.layout.fragment_object_info_v21_fertilizing) {

    /**
     * Created lazily by Koin on first access, with objectInfoV21GuideState passed as the parameter
     * used to build the view model.
     */
    private val viewModel: ObjectInfoV21FertilizingViewModel by viewModel {
        parametersOf(objectInfoV21GuideState)
    }

    /**
     * Bound from requireView, so it must only be used while the fragment's view exists, between
     * view creation and destruction.
     */
    private val binding by viewBindingFragment { FragmentObjectInfoV21FertilizingBinding.bind(it.requireView()) }

    private fun inflateFertilizers(fertilizers: List<FertilizingUi>) {
        // Read once per call and used as the corner radius for every row image.
        val radius = requireContext().resources.getDimension(R.dimen.guide_image_radius_12)
        with(binding.fertilizingGuideContainer) {
            // Items are added only once, on the first emission
            if (childCount != 0) return
            fertilizers.forEach {
                val fertilizer =
                    IncludeFertilizinglItemBinding.inflate(LayoutInflater.from(requireContext()), this, true)
                fertilizer.fertilizingItemImage.load(it.image, radius)
                fertilizer.fertilizingItemName.setText(it.name)
                fertilizer.fertilizingItemText.setText(it.text)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.description.collect { description ->
                if (description is DataResult.Success) {
                    // Null or blank text hides the view; for example, a text of " " becomes ""
                    // after orEmpty is not needed, fails isNotBlank, and hides it.
                    binding.fertilizingDescription.isVisible =
                        description.data?.text.orEmpty().isNotBlank()
                    binding.fertilizingDescription.setText(description.data?.text)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fertilizingGuide.collect {
                with(binding) {
                    fertilizingTitle.setText(it.title)
                    fertilizingSomePeople.setText(it.somePeople)
                    fertilizingWhatIs.setText(it.whatIs)
                    fertilizingWhatIsText.setText(it.whatIsText)
                    fertilizingNitrogen.setText(it.nitrogen)
                    fertilizingNitrogenText.setText(it.nitrogenText)
                    fertilizingPhosphorus.setText(it.phosphorus)
                    fertilizingPhosphorusText.setText(it.phosphorusText)
                    fertilizingPotassium.setText(it.potassium)
                    fertilizingPotassiumText.setText(it.potassiumText)
                    fertilizingReadLabel.setText(it.readLabel)
                    fertilizingMainTypes.setText(it.mainTypes)
                    fertilizingMainTypesText.setText(it.mainTypesText)

                    inflateFertilizers(it.fertilizers)

                    fertilizingWhenApply.setText(it.whenApply)
                    fertilizingWhenApplyText.setText(it.whenApplyText)
                    fertilizingLastButNotLeast.setText(it.lastButNotLeast)

                    // Runs after each guide emission, only once every field and row has been set.
                    viewModel.onContentLoaded()
                }
            }
        }
    }
}
