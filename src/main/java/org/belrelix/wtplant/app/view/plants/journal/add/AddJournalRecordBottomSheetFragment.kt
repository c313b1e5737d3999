/*
 * Shows a bottom sheet listing journal record types for one favorite and carries out the
 * navigation commands its view model emits. The favorite id goes into the arguments bundle through
 * buildArgs and is handed to the Koin view model as its parameter, so arguments must be set before
 * the view model is first read. While the view is at least started, one coroutine rebuilds the
 * list adapter from the types flow and another consumes navigation commands.
 */
package org.belrelix.wtplant.app.view.plants.journal.add

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.navigation.toString
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.util.extensions.navigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentAddJournalRecordBinding
import timber.log.Timber

class AddJournalRecordBottomSheetFragment : BaseBottomSheetDialogFragment(
    R.layout.dialog_fragment_add_journal_record
) {

    companion object {
        private const val KEY_FAVORITE_ID = "favorite_id"

        /**
         * Use this to build the arguments, since requireArguments throws when none are set and a
         * missing key reads as 0.
         */
        fun buildArgs(favoriteId: Long): Bundle {
            return bundleOf(KEY_FAVORITE_ID to favoriteId)
        }
    }

    private val viewModel: AddJournalRecordViewModel by viewModel(parameters = {
        parametersOf(requireArguments().getLong(KEY_FAVORITE_ID))
    })

    override val binding by viewBinding(DialogFragmentAddJournalRecordBinding::bind)

    override fun setupView() {
        // nothing to initialize
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // both flows are collected anew after each restart.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.types.collect {
                        // Each emission replaces the whole adapter, and item clicks go straight to
                        // viewModel.onItemClick.
                        binding.root.setAdapter(
                            AddJournalRecordAdapter(
                                it,
                                viewModel::onItemClick
                            )
                        )
                    }
                }
                launch {
                    viewModel.navigationCommand
                        .filterNotNull()
                        .collect { command ->
                            viewModel.onNavigationCommandHandled()
                            if (command is NavigationCommand.Back) {
                                dismiss()
                            } else if (command is NavigationCommand.To) {
                                try {
                                    navigate(command)
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e, "navigate: ${command.toString(resources)}")
                                }
                            }
                        }
                }
            }
        }
    }

}
