/*
 * A DialogFragment with its own inflated layout, filled entirely from one Parcelable Args read
 * from the arguments; each companion factory builds that bundle with fixed strings. The answered
 * flag ties the click handler to onDestroy. Only the positive button sets it, so every other way
 * the dialog ends, the negative button included, makes onDestroy post the cancel status, unless
 * the activity is only being recreated.
 */
package org.belrelix.wtplant.app.view.dialog.watercalculator

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOk
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogWaterCalculatorResultBinding

/**
 * The water calculator's result dialogs (plant added, set up a reminder, calculation applied, data
 * would be lost, plant not added). The positive button answers ok, the negative one or a dismissal
 * cancel, under FragmentResult.Key.WaterCalculatorDialogResult.
 */
class WaterCalculatorResultDialog : DialogFragment() {

    /**
     * String resource ids for every text. plantName fills the description's format argument and
     * may be null, and a null negativeRes hides the second button.
     */
    @Parcelize
    data class Args(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        val plantName: String?,
        @StringRes val positiveRes: Int,
        @StringRes val negativeRes: Int?,
    ) : Parcelable

    private var _binding: DialogWaterCalculatorResultBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var answered = false

    /**
     * Read on first use, in onViewCreated; arguments without an ARGS entry make the !! throw.
     */
    private val args: Args by lazy {
        // API 33 added the typed getParcelable; older versions need the untyped call, which is
        // deprecated from then on.
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(ARGS, Args::class.java)!!
        } else {
            requireArguments().getParcelable(ARGS)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogWaterCalculatorResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            title.setText(args.titleRes)
            // A null plantName becomes an empty string, so strings with a placeholder still get an
            // argument; strings without a placeholder ignore the extra argument.
            description.text = getString(args.descriptionRes, args.plantName.orEmpty())
            positiveActionBtn.setText(args.positiveRes)
            positiveActionBtn.setOnClickListener {
                // Set before dismiss, because the later onDestroy reads it to skip the cancel
                // result.
                answered = true
                setFragmentResultOk(FragmentResult.Key.WaterCalculatorDialogResult)
                dismiss()
            }
            // The negative button only dismisses and leaves its cancel result to onDestroy.
            negativeActionBtn.isVisible = args.negativeRes != null
            args.negativeRes?.let { negativeActionBtn.setText(it) }
            negativeActionBtn.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // During a configuration change the dialog is restored and shown again, so nothing is
        // posted. With no activity attached the check passes and cancel is sent.
        if (!answered && activity?.isChangingConfigurations != true) {
            // Uses the same key_status field as the ok result, but with result_cancel, under the
            // key's requestKey on parentFragmentManager.
            parentFragmentManager.setFragmentResult(
                FragmentResult.Key.WaterCalculatorDialogResult.requestKey,
                bundleOf("key_status" to "result_cancel")
            )
        }
        super.onDestroy()
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Wraps one Args under ARGS. The factories below differ only in their strings and in
         * whether they give a plant name or a negative button.
         */
        private fun build(args: Args) = bundleOf(ARGS to args)

        fun buildSuccessAddedPlantArgs(plantName: String) = build(
            Args(
                R.string.water_calculator_result_dialog_title_added_plant,
                R.string.water_calculator_result_dialog_desc_added_plant,
                plantName,
                R.string.water_calculator_result_dialog_continue,
                null,
            )
        )

        fun buildSetupReminderArgs(plantName: String) = build(
            Args(
                R.string.water_calculator_result_dialog_title_setup_reminder,
                R.string.water_calculator_result_dialog_desc_setup_reminder,
                plantName,
                R.string.water_calculator_result_dialog_setup_reminder,
                R.string.water_calculator_result_dialog_no_thanks,
            )
        )

        fun buildSuccessApplyCalculationArgs() = build(
            Args(
                R.string.water_calculator_result_dialog_title_apply_calculator,
                R.string.water_calculator_result_dialog_desc_apply_calculator,
                null,
                R.string.water_calculator_result_dialog_ok_thanks,
                null,
            )
        )

        /**
         * Here the positive button finishes the flow and the negative one continues it.
         */
        fun buildWarningLoseDataArgs() = build(
            Args(
                R.string.water_calculator_result_dialog_title_lost_data,
                R.string.water_calculator_result_dialog_desc_lost_data,
                null,
                R.string.water_calculator_result_dialog_finish_flow,
                R.string.water_calculator_result_dialog_continue,
            )
        )

        /**
         * The positive button adds the plant and the negative one finishes the flow; the
         * description receives the plant name.
         */
        fun buildWarningNotAddedPlantArgs(plantName: String) = build(
            Args(
                R.string.water_calculator_result_dialog_title_not_added_plant,
                R.string.water_calculator_result_dialog_desc_not_added_plant,
                plantName,
                R.string.water_calculator_result_add_plant,
                R.string.water_calculator_result_dialog_finish_flow,
            )
        )
    }
}
