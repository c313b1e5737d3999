/*
 * Shows the tutorial image while the simulated loading runs. While the view exists, the fragment
 * gives the view model the activity-scoped Router, so the view model can navigate when its delay
 * ends.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import h.d.a.c_2

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class FakeLoadingFragment : Fragment(R.layout.fragment_fake_loading) {

    private val viewModel: FakeLoadingViewModel by inject()

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model can outlive this view, so the router is dropped here. Any navigation
        // after this point is skipped.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A null URL
        // leaves the image unchanged.
        viewModel.imageUrl.observe(viewLifecycleOwner) {
            it?.let {
                view.findViewById<ImageView>(R.id.topImage)?.apply {
                    c_2.k(this)
                        .load(it)
                        .into(this)
                }
            }
        }

    }

}
