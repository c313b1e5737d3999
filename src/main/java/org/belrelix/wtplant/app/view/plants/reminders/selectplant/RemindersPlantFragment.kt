/*
 * Screen for picking a plant for a reminder. It may receive a preselected plant id through
 * buildArgs and passes that id to its Koin-built view model. While the view is at least STARTED,
 * it collects viewModel.plants into RemindersPlantAdapter. Row clicks go back to
 * viewModel.onItemClicked.
 */
package org.belrelix.wtplant.app.view.plants.reminders.selectplant

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.extensions.views.viewBinding
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentRemindersPlantBinding

class RemindersPlantFragment : BaseFragment<RemindersPlantViewModel>(
    R.layout.fragment_reminders_plant
) {

    companion object {
        private const val SELECTED_PLANT_ID = "plant_id"
        /**
         * A null plantId is stored as a null value under the key.
         */
        fun buildArgs(plantId: Long?): Bundle = bundleOf(SELECTED_PLANT_ID to plantId)
    }

    override val viewModel: RemindersPlantViewModel by viewModel {
        // Bundle.getLong returns 0L when the key is missing or holds null. The view model
        // therefore gets 0 rather than null when no plant was given, and gets null only when the
        // fragment has no arguments.
        parametersOf(arguments?.getLong(SELECTED_PLANT_ID))
    }

    override val binding: FragmentRemindersPlantBinding by viewBinding {
        FragmentRemindersPlantBinding.bind(it.requireView())
    }

    private val plantsAdapter: RemindersPlantAdapter by listAdapter {
        RemindersPlantAdapter(
            onItemClicked = viewModel::onItemClicked
        )
    }

    override fun setupData() {
        super.setupData()
        // The scope is tied to the view's lifecycle, so collection ends when the view is
        // destroyed. repeatOnLifecycle cancels collection at STOPPED and restarts it at each
        // return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted list is diffed against the current one and applied to the rows.
                viewModel.plants.collect(plantsAdapter::submitList)
            }
        }
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.plantsList.layoutManager = LinearLayoutManager(requireContext())
        binding.plantsList.adapter = plantsAdapter
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.plants_list)
    }

    /**
     * This screen sets no exit or reenter transition for any action.
     */
    override fun setupExitReenterTransitions(actionId: Int) = Unit

    override fun setupSystemBarsOffsets() {
        // The list gets bottom padding equal to the navigation bar height, so its last row is not
        // hidden behind that bar.
        binding.plantsList.setupBottomPaddingLikeNavigationBarHeight()
    }

}
