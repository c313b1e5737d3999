/*
 * Shows the snap history tab inside the parent "my plants" screen, as a list of past
 * identifications, a placeholder when there are none, and a loading animation. setupView attaches
 * the adapter and wires this tab's floating button to start a new identification. setupData
 * collects the view model's history state and the parent's scroll-reset events while the view is
 * started. Each state toggles the progress view, and content chooses between list and placeholder.
 * Item clicks and every resume are passed to the view model.
 */
package org.belrelix.wtplant.app.view.plants.snap

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseMainTabFragment
import org.belrelix.wtplant.app.view.plants.MyPlantsFabOwner
import org.belrelix.wtplant.app.view.plants.MyPlantsTabFragmentBehaviour
import org.belrelix.wtplant.app.view.plants.MyPlantsViewModel
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi
import org.belrelix.wtplant.app.view.plants.snap.adapter.SnapHistoryAdapter
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryStateUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryUi
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSnapHistoryBinding

class SnapHistoryFragment :
    BaseMainTabFragment<SnapHistoryViewModel>(R.layout.fragment_snap_history),
    MyPlantsTabFragmentBehaviour {

    override val viewModel: SnapHistoryViewModel by viewModel()

    // Shared with the parent "my plants" screen
    override val myPlantsViewModel: MyPlantsViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override val binding: FragmentSnapHistoryBinding by viewBinding(FragmentSnapHistoryBinding::bind)

    /**
     * Item clicks go straight to the view model's onItemClicked, so the adapter holds no click
     * logic of its own.
     */
    private val snapHistoryAdapter by listAdapter {
        SnapHistoryAdapter(
            itemClickListener = viewModel::onItemClicked,
        )
    }

    override fun onDestroyView() {
        // Scroll listeners are cleared while the binding is still reachable, before super tears
        // the view down.
        binding.snapHistoryList.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            snapHistoryList.adapter = snapHistoryAdapter

            // Ties the floating button to this list under the SNAP_HISTORY tab and routes its
            // clicks to the view model.
            setupFabForTab(
                fragment = this@SnapHistoryFragment,
                view = snapHistoryList,
                ui = MyPlantsTabUi.SNAP_HISTORY,
                listener = { viewModel.onStartIdentificationClicked() },
            )
        }
    }


    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched on
            // return. Each runs in its own launch because collect never returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.historyUiState.collect(::updateUi)
                }
                launch {
                    collectResetTabScrollStateEvent(
                        fragment = this@SnapHistoryFragment,
                        view = binding.snapHistoryList,
                        ui = MyPlantsTabUi.SNAP_HISTORY,
                    )
                }
            }
        }
    }

    private fun updateUi(uiState: HistoryStateUi) {
        // Loading only shows progress and leaves the list or placeholder as it was. Content hides
        // progress after the history is applied.
        when (uiState) {
            is HistoryStateUi.Content -> {
                updateUi(uiState.history)
                updateProgressVisibility(progressVisible = false)
            }
            HistoryStateUi.Loading -> updateProgressVisibility(progressVisible = true)
        }
    }

    private fun updateProgressVisibility(
        progressVisible: Boolean,
    ) {
        binding.progressLottieView.isVisible = progressVisible
    }

    private fun updateUi(history: HistoryUi) {
        when(history){
            is HistoryUi.History -> {
                binding.placeholder.isGone = true
                binding.snapHistoryList.isVisible = true
                snapHistoryAdapter.submitList(history.items)
            }
            // An empty history swaps the list for the placeholder and extends the parent's
            // floating button. The cast needs the parent fragment to implement MyPlantsFabOwner,
            // or it throws ClassCastException.
            HistoryUi.HistoryEmpty -> {
                binding.placeholder.isVisible = true
                binding.snapHistoryList.isGone = true
                (parentFragment as MyPlantsFabOwner).fab.extend()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        viewModel.onFragmentResume()
    }
}
