/*
 * Lets the user type a note for one saved plant. The done icon hands the text to the view model,
 * and the back button closes the screen without saving. The plant id travels in the arguments set
 * by buildArgs and reaches the view model through Koin's parametersOf.
 */
package org.belrelix.wtplant.app.view.plants.journal.note

import android.os.Bundle
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentAddJournalNoteBinding

/** Writes a note into the care journal of one saved plant (its id in the arguments). */
class AddJournalNoteFragment : BaseFragment<AddJournalNoteViewModel>(R.layout.fragment_add_journal_note) {

    override val binding: FragmentAddJournalNoteBinding by viewBinding(FragmentAddJournalNoteBinding::bind)
    override val viewModel: AddJournalNoteViewModel by viewModel {
        parametersOf(requireArguments().getLong(KEY_FAVORITE_ID))
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { viewModel.onCloseClicked() }
        // Reads the whole input text at tap time. Trimming and the blank check happen in the view
        // model.
        binding.titleBarView.addMainIconAction(R.drawable.ic_done, null) {
            viewModel.onSaveClicked(binding.noteTextInput.text.toString())
        }
    }

    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.note_bg)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        // The shared Z transition is set up for every action; actionId is not used.
        setupMaterialSharedZExitReenterTransitions()
    }

    companion object {
        private const val KEY_FAVORITE_ID = "key_favorite_id"

        /**
         * Must use the KEY_FAVORITE_ID key that the viewModel delegate reads.
         */
        fun buildArgs(favoriteId: Long): Bundle = bundleOf(KEY_FAVORITE_ID to favoriteId)
    }
}
