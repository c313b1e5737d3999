/*
 * Shows the care journal of the saved plant whose id comes in the arguments; Koin hands that id to
 * the view model. setupView wires the buttons and the two lists to the view model. setupData
 * collects the filters, the records state and the delete requests while the view is started. A
 * delete request only opens an alert and remembers the record id. The record is deleted only when
 * the alert's OK comes back as a fragment result.
 */
package org.belrelix.wtplant.app.view.plants.journal

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.plants.journal.adapter.JournalRecordsAdapter
import org.belrelix.wtplant.app.view.plants.journal.filter.JournalFilterAdapter
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordsUiState
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentJournalRecordsBinding

/**
 * A saved plant's whole care journal: its records newest first, the type filters above them, and
 * the button that adds a note or a photo.
 */
class JournalRecordsFragment : BaseFragment<JournalRecordsViewModel>(R.layout.fragment_journal_records) {

    /**
     * buildArgs stores the id under FAVORITE_ID, and it is passed on as the view model's
     * constructor parameter.
     */
    override val viewModel: JournalRecordsViewModel by viewModel {
        parametersOf(requireArguments().getLong(FAVORITE_ID))
    }

    override val binding: FragmentJournalRecordsBinding by viewBinding(FragmentJournalRecordsBinding::bind)

    /**
     * Delete and photo taps go to the view model; the info icon callback does nothing on this
     * screen.
     */
    private val recordsAdapter by listAdapter {
        JournalRecordsAdapter(
            onDeleteItemClicked = viewModel::onDeleteItemClicked,
            onPhotoClicked = viewModel::onPhotoClicked,
            onInfoIconClicked = { _, _, _, _, _ -> },
        )
    }

    /**
     * Filter taps are handled by the view model; the list only shows what filterItems emits.
     */
    private val filtersAdapter by listAdapter {
        JournalFilterAdapter(viewModel::onFilterClicked)
    }

    /** The record whose delete alert is open; the alert's OK deletes it. */
    private var recordIdToDelete: Long? = null

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { viewModel.onBackPressed() }
            addActionFab.setOnClickListener { viewModel.onAddActionBtnClicked() }
            // The records scroll vertically, while the filters form a horizontal strip.
            recordsList.layoutManager = LinearLayoutManager(requireContext())
            recordsList.adapter = recordsAdapter
            filtersList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            filtersList.adapter = filtersAdapter
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resubscribes when it is
            // started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.filterItems.collect { filtersAdapter.submitList(it) } }
                launch {
                    viewModel.recordItemsState.collect { state ->
                        val items = (state as? JournalRecordsUiState.Data)?.items.orEmpty()
                        // Any state other than Data empties the list without showing the
                        // placeholder. The placeholder appears only when a Data state has no
                        // items.
                        binding.placeholder.isVisible = state is JournalRecordsUiState.Data && items.isEmpty()
                        recordsAdapter.submitList(items)
                    }
                }
                launch {
                    // The id must be stored before the alert opens, because the OK result handler
                    // reads it.
                    viewModel.deleteItemMessage.collect { event ->
                        recordIdToDelete = event.id
                        showAlertDialog(AlertMessageUi.DeleteJournalRecord(event.titleRes, event.messageRes))
                    }
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        // On OK, the remembered id is deleted and then cleared, so a later OK does not delete it
        // again. With no id stored, nothing happens.
        setFragmentResultOkListener(FragmentResult.Key.DeleteJournalRecord) {
            recordIdToDelete?.let(viewModel::onSubmitDeleteItemClicked)
            recordIdToDelete = null
        }
    }

    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() {
        // The shared X transition is set up with the records list as its target.
        setupMaterialSharedXEnterReturnTransition(R.id.records_list)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }

    companion object {
        private const val FAVORITE_ID = "favorite_id"

        /**
         * Must use the same key that the viewModel delegate reads above.
         */
        fun buildArgs(favoriteId: Long): Bundle = bundleOf(FAVORITE_ID to favoriteId)
    }
}
