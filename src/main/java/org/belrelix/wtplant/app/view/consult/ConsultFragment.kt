/*
 * Hosts the consult flow's nested navigation graph and links it to ConsultViewModel. The view
 * model sends ConsultNavigationEvent values, and this fragment applies them to the child
 * NavController. Destination changes go back to the view model through destinationListener. The
 * on-screen back button and the system back action both call viewModel.backPressed(). The main
 * router is given to the view model in onViewCreated and cleared in onDestroyView.
 */
package org.belrelix.wtplant.app.view.consult

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment


import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.support.OnBackPressedCallback
import org.belrelix.wtplant.app.view.util.runInStartedScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class ConsultFragment : BaseFragment<ConsultViewModel>(R.layout.fragment_consult) {

    /**
     * The view model is built with the long array stored under IMAGE_IDS. requireArguments()
     * throws if the fragment has no arguments.
     */
    override val viewModel: ConsultViewModel by viewModel(parameters = {
        parametersOf(requireArguments().getLongArray(IMAGE_IDS))
    })

    override val binding: FragmentConsultBinding by viewBinding { fragment: Fragment ->
        FragmentConsultBinding.bind(fragment.requireView())
    }

    /**
     * Lazy because the NavHostFragment with id step_fragments only exists once the layout is
     * inflated. The cast throws if that child is missing or is another type.
     */
    private val navController by lazy {
        val hostFragment = childFragmentManager.findFragmentById(R.id.step_fragments) as NavHostFragment
        hostFragment.navController
    }

    /**
     * Kept as a field so the same instance can be removed in onDestroyView.
     */
    private val destinationListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            viewModel.destinationIdChanged(destination.id)
        }
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView() so the view model gets no destination updates after
        // the view is gone.
        navController.removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()
        // Paired with the router set in onViewCreated, so the view model keeps no router while there is
        // no view.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.router = (requireActivity() as MainActivity).mainRouter

        runInStartedScope(viewLifecycleOwner.lifecycle) {
            launch {
                // Loops over the view model's events for as long as the scope from
                // runInStartedScope on the view lifecycle keeps this coroutine running.
                for (event in viewModel.consultNavigationEvents) {
                    when (event) {
                        is ConsultNavigationEvent.Navigate -> {
                            navController.navigate(event.action, event.args)
                        }
                        is ConsultNavigationEvent.Back -> {
                            navController.popBackStack()
                        }
                    }
                }
            }
        }

        // NavController also calls a newly added listener at once if a destination is already
        // current, so the view model learns the starting step.
        navController.addOnDestinationChangedListener(destinationListener)

        binding.backButton.setOnClickListener {
            viewModel.backPressed()
        }

        // Registered with viewLifecycleOwner, so the callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedCallback {
            viewModel.backPressed()
        })
    }

    companion object {
        /**
         * Argument key that the view model factory above reads the image id array from.
         */
        const val IMAGE_IDS = "image ids"
    }
}
