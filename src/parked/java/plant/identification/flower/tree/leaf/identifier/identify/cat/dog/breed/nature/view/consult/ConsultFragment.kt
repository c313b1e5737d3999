/*
 * Hosts a multi-step consultation in a child NavHostFragment and leaves navigation decisions to
 * ConsultViewModel. The view model emits ConsultNavigationEvents, which become navigate or
 * navigateUp calls. Each destination change is reported back to it. The on-screen back button and
 * system back both go to viewModel.backPressed, and an activity-scoped Router is attached only
 * while the view exists.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.OnBackPressedCallback
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.runInStartedScope

class ConsultFragment : BaseFragment(R.layout.fragment_consult) {

    private val navController: NavController by lazy {
        (childFragmentManager
            .findFragmentById(R.id.step_fragments) as NavHostFragment)
            .navController
    }

    /**
     * Built with the image ids passed under IMAGE_IDS; requireArguments throws if the fragment has
     * no arguments. NONE skips locking, which holds only while every access stays on the main
     * thread.
     */
    val viewModel: ConsultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getStateViewModel<ConsultViewModel> {
            val imageIds = requireArguments().getLongArray(IMAGE_IDS)
            parametersOf(imageIds)
        }
    }

    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        viewModel.destinationIdChanged(destination.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The router is cleared again in onDestroyView, so the view model holds it only while this
        // view exists.
        val router: Router = requireActivity().lifecycleScope.get()
        viewModel.setRouter(router)
        viewLifecycleOwner.lifecycle.runInStartedScope {
            launch {
                // Events are handled one at a time, in the order received, inside the scope set up
                // by runInStartedScope.
                for (event in viewModel.consultNavigationEvents) {
                    when (event) {
                        is ConsultNavigationEvent.Navigate -> {
                            navController.navigate(event.action, event.args)
                        }
                        is ConsultNavigationEvent.Back -> {
                            navController.navigateUp()
                        }
                    }
                }
            }
        }
        // NavController calls a newly added listener at once with the current destination, if any,
        // so the view model learns the starting step immediately.
        navController.addOnDestinationChangedListener(destinationListener)

        view.findViewById<ImageView>(R.id.back_button).setOnClickListener {
            viewModel.backPressed()
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedCallback { viewModel.backPressed() }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navController.removeOnDestinationChangedListener(destinationListener)
        viewModel.setRouter(null)
    }

    companion object {
        const val IMAGE_IDS = "image ids"
    }
}
