/*
 * Wires the explore screen's search, diagnosing and insights controls to ExploreViewModel. The
 * view model does the navigation through a Router that this fragment lends it for the lifetime of
 * its view. At view creation the diagnosing card's image and texts are replaced with the consult
 * variants. On each resume it checks for a purchase result left for the main fragment and, when
 * that result is true, goes straight on to diagnosing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.explore

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class ExploreFragment : BaseFragment(R.layout.fragment_explore) {

    /**
     * NONE skips locking because the view model is only reached from main-thread lifecycle
     * callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ExploreViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Router comes from the activity's Koin scope and must be set before any click handler
        // runs, since every navigation call goes through it and is skipped while it is null.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        requireView().findViewById<TextView>(R.id.search).setOnClickListener {
            viewModel.onSearchClicked()
        }

        requireView().findViewById<ImageView>(R.id.search_button).setOnClickListener {
            viewModel.onSearchClicked()
        }

        requireView().findViewById<ImageView>(R.id.title_plant).setOnLongClickListener {
            false
        }

        requireView().findViewById<MaterialButton>(R.id.diagnosing_button).setOnClickListener {
            viewModel.onDiagnosingClicked()
        }

        requireView().findViewById<View>(R.id.insight_touch_area).setOnClickListener {
            viewModel.onInsightsClicked()
        }

        // The card's image, texts and button label are set in code here, and the title is
        // centered.
        requireView().findViewById<ImageView>(R.id.diagnosing_plant).setImageResource(R.drawable.explore_consult)
        requireView().findViewById<TextView>(R.id.diagnosing_title).setText(R.string.explore_consult_title)
        requireView().findViewById<TextView>(R.id.diagnosing_title).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(R.id.diagnosing_message).setText(R.string.explore_consult_message)
        requireView().findViewById<MaterialButton>(R.id.diagnosing_button).setText(R.string.explore_consult_button)
    }

    override fun onResume() {
        super.onResume()

        // After a successful consult purchase, consume the result and continue to diagnosing
        if (viewModel.router?.getResult(R.id.mainFragment)?.getBoolean("purchase result") == true) {
            // Removing the flag before navigating keeps a later resume from reading it again and
            // opening diagnosing a second time.
            viewModel.router?.getResult(R.id.mainFragment)?.remove("purchase result")
            viewModel.goToDiagnosing()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so it drops the router here; until the next
        // onViewCreated its navigation calls do nothing.
        viewModel.router = null
    }
}
