/*
 * Shows the tutorial's loading screen and loads the view model's image URL into the top image with
 * Glide whenever it is non-null. It gives the view model the activity's main router while the view
 * exists. The router is cleared in onDestroyView, so the view model holds none once the view is
 * gone. The view model is resolved through Koin on first access.
 */
package org.belrelix.wtplant.app.view.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentFakeLoadingBinding

class FakeLoadingFragment : Fragment(R.layout.fragment_fake_loading) {

  private val viewModel: FakeLoadingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<FakeLoadingViewModel>() }
  private val binding by viewBinding(FragmentFakeLoadingBinding::bind)

  override fun onDestroyView() {
    super.onDestroyView()
    viewModel.router = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast requires the fragment to be hosted by MainActivity; any other host throws
    // ClassCastException.
    viewModel.router = (requireActivity() as MainActivity).mainRouter
    // Observing with viewLifecycleOwner stops updates when the view is destroyed. A null emission
    // leaves the current image unchanged.
    viewModel.imageUrl.observe(viewLifecycleOwner) {
      if (it != null) {
        Glide.with(binding.topImage)
          .load(it)
          .into(binding.topImage)
      }
    }
  }

}
