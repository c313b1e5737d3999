/*
 * Builds the edit dialog in onCreateDialog and links it to the view model in both directions.
 * Every text edit and click goes to the view model, and three flows come back to set the field
 * text, the save button's enabled state and one-shot events. All collectors run on the fragment's
 * lifecycleScope and stop only when the fragment is destroyed.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.edit

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutEditNameBinding

/**
 * Renames a saved plant (its id in the arguments). Saving is possible only while the name is not
 * blank; the view model keeps the typed name and closes the dialog once the name is saved. The
 * random-name button beside the field puts one of the bundled name suggestions in it.
 */
class FavoriteEditNameDialogFragment : DialogFragment() {

    /**
     * requireArguments throws if the dialog was created without the buildArgs bundle; a bundle
     * without the key gives 0.
     */
    val viewModel: FavoriteEditNameViewModel by viewModel {
        parametersOf(requireArguments().getLong(KEY_FAVORITE_ID))
    }

    private var binding: LayoutEditNameBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = LayoutEditNameBinding.inflate(layoutInflater).also { binding = it }
        binding.editName.doAfterTextChanged { viewModel.onNameChanged(it?.toString().orEmpty()) }
        val randomNameButton = binding.root.findViewById<ImageButton>(R.id.generate_random_name_btn).apply {
            setOnClickListener { viewModel.onRandomNameBtnClicked(RANDOM_NAME_ANIMATION_MS) }
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.my_yard_item_edit_name)
            .setView(binding.root)
            .setPositiveButton(R.string.edit_name_save_button) { _, _ -> viewModel.onBtnPositiveClicked() }
            .setNegativeButton(R.string.cancel, null)
            .create()
        lifecycleScope.launch {
            // The text is written only when it differs, so a name echoed back from onNameChanged
            // does not call setText again and move the cursor.
            viewModel.newName.collect { name ->
                if (binding.editName.text.toString() != name) binding.editName.setText(name)
            }
        }
        lifecycleScope.launch {
            // getButton returns null until the dialog has been shown, so a value that arrives
            // earlier is not applied to the button.
            viewModel.saveButtonState.collect { enabled ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = enabled
            }
        }
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    // Allowing state loss lets the dismiss go through even after the fragment's
                    // instance state was saved.
                    FavoriteEditNameEventUi.Dismiss -> dismissAllowingStateLoss()
                    is FavoriteEditNameEventUi.AnimateRandomBtn ->
                        randomNameButton.animate().rotationBy(360f).setDuration(event.duration)
                }
            }
        }
        return dialog
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_FAVORITE_ID = "key_favorite_id"
        /**
         * Passed to the view model with each random-name click and handed back in AnimateRandomBtn
         * as the spin duration.
         */
        private const val RANDOM_NAME_ANIMATION_MS = 300L

        fun buildArgs(favoriteId: Long): Bundle = bundleOf(KEY_FAVORITE_ID to favoriteId)
    }
}
