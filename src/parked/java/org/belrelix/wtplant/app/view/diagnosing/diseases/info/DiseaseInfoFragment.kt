/*
 * Shows one disease's details on a screen whose other header actions are hidden. The Disease comes
 * from the fragment arguments and is passed to the view model as a Koin parameter; the view
 * model's flow then fills title, subtitle, image and body text. Back taps go to the view model.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases.info

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDiseaseInfoBinding

class DiseaseInfoFragment : BaseFragment<DiseaseViewModel>(R.layout.fragment_disease_info) {

    companion object {
        const val ARG_DISEASE_ITEM = "arg_disease_item"
    }

    override val viewModel: DiseaseViewModel by viewModel {
        // requireArguments throws when no bundle is set, and the cast fails if the Parcelable
        // stored under this key is not a Disease.
        parametersOf(requireArguments().getParcelable<Parcelable>(ARG_DISEASE_ITEM) as Disease)
    }

    override val binding: FragmentDiseaseInfoBinding by viewBinding(FragmentDiseaseInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            bookmark.visibility = View.GONE
            wiki.visibility = View.GONE
            more.visibility = View.GONE

            back.setOnClickListener {
                viewModel.onBackClicked()
            }
        }

        // Collection pauses below STARTED and ends with the view's lifecycle, so the binding is
        // updated only while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.diseaseFlow.collect {
                binding.title.setText(it.name)
                binding.commonName.setText(it.shortDescription)
                binding.topImage.load(it.image)
                binding.content.setText(it.fullDescription)
            }
        }
    }
}
