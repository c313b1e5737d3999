/*
 * Shows a delete confirmation for one favorite item as an alert dialog whose texts come from a
 * view model. Callers build the arguments with buildArgs. The parcelable ArgData carries the
 * favorite id and a view-layer Source, which is mapped to the view model's Source when Koin
 * creates the view model. onCreateDialog inflates the layout and sets placeholder button labels,
 * and onCreateView hands back the same root. onViewCreated then collects the screen state and
 * rewrites the title, the text and both buttons. A positive click dismisses the dialog and tells
 * the view model, while a negative click only dismisses it.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.delete

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.view.dialog.BaseDialogFragment
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogAlertBinding

class FavoriteDeleteAlertDialogFragment : BaseDialogFragment<FavoriteDeleteAlertViewModel>() {

    enum class Source {
        MY_YARD, PLANT_CARD, OBJECT_INFO;

        /**
         * Because this when is an exhaustive expression, adding a constant here fails compilation
         * until it is mapped to the view model's Source.
         */
        fun toDomain() = when (this) {
            MY_YARD -> FavoriteDeleteAlertViewModel.Source.MY_YARD
            PLANT_CARD -> FavoriteDeleteAlertViewModel.Source.PLANT_CARD
            OBJECT_INFO -> FavoriteDeleteAlertViewModel.Source.OBJECT_INFO
        }
    }

    data class ArgData(
        val favoriteId: Long,
        val source: Source,
    ) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them. The source is restored by
         * constant name, so renaming a constant makes restoring an old parcel throw.
         */
        constructor(parcel: Parcel) : this(parcel.readLong(), Source.valueOf(parcel.readString()!!))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(favoriteId)
            parcel.writeString(source.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ArgData> {
            override fun createFromParcel(parcel: Parcel): ArgData {
                return ArgData(parcel)
            }

            override fun newArray(size: Int): Array<ArgData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val ARGS = "args"

        /**
         * The dialog depends on these arguments, because without them the view model lookup
         * throws.
         */
        fun buildArgs(favoriteId: Long, source: Source) = bundleOf(
            ARGS to ArgData(favoriteId, source),
        )
    }

    private var _binding: DialogAlertBinding? = null
    /**
     * Valid only from onCreateDialog onward; earlier access throws IllegalArgumentException with
     * the message below.
     */
    override val binding: DialogAlertBinding
        get() {
            requireNotNull(_binding) { "You should use binding only after onCreateDialog" }
            return _binding!!
        }

    /**
     * Koin creates this lazily on first access and receives favoriteId first and then the mapped
     * Source.
     */
    override val viewModel: FavoriteDeleteAlertViewModel by viewModel {
        requireArguments().getParcelable<ArgData>(ARGS)!!.run {
            parametersOf(favoriteId, source.toDomain())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        _binding = DialogAlertBinding.inflate(layoutInflater).also {
            // Width fills the parent and height is 800.getDp() rounded to an int.
            it.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                800.getDp().roundToInt()
            )
        }
        builder.setView(binding.root)
        // Button texts are replaced from the screen state in onViewCreated
        builder.setPositiveButton(R.string.app_name) { dialog, _ ->
            dialog.dismiss()
            viewModel.onBtnPositiveClicked()
        }
        // Cancel only closes the dialog; the view model is not told.
        builder.setNegativeButton(R.string.app_name) { dialog, _ ->
            dialog.dismiss()
        }

        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returning the dialog's root gives the fragment a view lifecycle, so onViewCreated runs.
        // DialogFragment creates the dialog before calling onCreateView, so binding is already set
        // here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and restarts when the view is started again, and the
            // StateFlow replays its latest value. Each emission overwrites the placeholder button
            // labels set in onCreateDialog.
            viewModel.screenUi.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { ui ->
                    binding.dialogTitle.setText(ui.title)
                    binding.dialogText.setText(ui.text, ui.plantName)
                    (dialog as? AlertDialog)?.let { dialog ->
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(ui.btnOk)
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(ui.btnCancel)
                    }
                }
        }
    }
}
