/*
 * Shows an alert dialog for renaming a favorite. The fragment inflates its own layout in
 * onCreateDialog and reuses that root as the fragment view. Title, name and button labels are
 * drawn from the view model's screenUi flow. The view model is built lazily from the ArgData entry
 * that buildArgs produces, so the fragment's arguments must come from buildArgs. The positive
 * button dismisses the dialog and passes the current text to onBtnPositiveClicked; the negative
 * button only dismisses.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.edit

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.view.dialog.BaseDialogFragment
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogAlertEditNameBinding
import kotlin.math.roundToInt

class FavoriteEditAlertDialogFragment : BaseDialogFragment<FavoriteEditNameAlertViewModel>() {

    /**
     * Set in onCreateDialog. Until then binding throws, so onCreateView depends on onCreateDialog
     * having run first.
     */
    private var _binding: DialogAlertEditNameBinding? = null
    /**
     * Holds the last plantName written into the edit field. Each emission is compared against it,
     * so re-emitting the same value does not overwrite what the user has typed.
     */
    private var appliedPlantName: Any? = null
    override val binding: DialogAlertEditNameBinding
        get() = _binding ?: throw IllegalArgumentException("You should use binding only after onCreateDialog")

    /**
     * Created on first access. The !! means a missing or wrong-typed args entry fails with
     * NullPointerException. The UI Source is mapped to the view model's own Source before being
     * passed in.
     */
    override val viewModel: FavoriteEditNameAlertViewModel by viewModel {
        val args = requireArguments().getParcelable<ArgData>(ARGS)!!
        parametersOf(args.favoriteId, args.source.toDomain())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        _binding = DialogAlertEditNameBinding.inflate(layoutInflater)
        // Cleared for each new dialog so the first emission always fills the freshly inflated
        // field.
        appliedPlantName = null

        // Fixes the height at 800.dp rounded to whole pixels, with the width matching the parent.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800.dp.roundToInt())

        builder.setView(binding.root)

        builder.setPositiveButton(R.string.app_name)
        { di, _ ->
            di.dismiss()
            // Reads the field text at click time. The binding is still held after dismiss, so this
            // is the text the user entered.
            viewModel.onBtnPositiveClicked(binding.dialogEditName.text.toString())
        }

        builder.setNegativeButton(R.string.app_name)
        { di, _ ->
            di.dismiss()
        }

        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the view inflated in onCreateDialog instead of inflating a second one.
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while the view is at least STARTED. The input field is reset only
            // when ui.plantName differs from the last name applied to it.
            viewModel.screenUi
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { ui ->

                    binding.dialogTitle.setText(ui.title)
                    if (ui.plantName != appliedPlantName) {
                        appliedPlantName = ui.plantName
                        binding.dialogEditName.setText(ui.plantName)
                    }

                    // If dialog is null or not an AlertDialog, the button labels are left
                    // unchanged.
                    dialog.let {
                        if (it is AlertDialog) {
                            it.getButton(AlertDialog.BUTTON_POSITIVE).setText(ui.btnOk)
                            it.getButton(AlertDialog.BUTTON_NEGATIVE).setText(ui.btnCancel)
                        }
                    }
                }
        }
    }

    enum class Source {
        MY_YARD, PLANT_CARD, OBJECT_INFO;

        /**
         * Maps each constant to the view-model constant of the same name. The when has no else
         * branch, so any new constant needs a branch here.
         */
        fun toDomain(): FavoriteEditNameAlertViewModel.Source {
            return when(this) {
                MY_YARD -> FavoriteEditNameAlertViewModel.Source.MY_YARD
                PLANT_CARD -> FavoriteEditNameAlertViewModel.Source.PLANT_CARD
                OBJECT_INFO -> FavoriteEditNameAlertViewModel.Source.OBJECT_INFO
            }
        }
    }

    /**
     * Packs both values into one Parcelable so they travel as a single bundle entry under ARGS.
     */
    @Parcelize
    data class ArgData(
        val favoriteId: Long,
        val source: Source
    ) : Parcelable

    companion object {

        private const val ARGS = "args"

        fun buildArgs(
            favoriteId: Long,
            source: Source
        ): Bundle {
            // For example, buildArgs(42, Source.MY_YARD) gives a bundle from which the view model
            // receives favoriteId 42 and the view-model Source.MY_YARD.
            return bundleOf(ARGS to ArgData(favoriteId, source))
        }
    }
}
