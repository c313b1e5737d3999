/*
 * A non-cancelable dialog that shows a pot's measured width, height and volume. Callers build its
 * arguments with buildArgs, and onCreateDialog reads them back under the same keys and formats
 * each value with either metric or imperial strings. The button and the back key share one close
 * path, which posts an OK fragment result under the PotMeterResult key before dismissing.
 */
package org.belrelix.wtplant.app.view.potmeter.result

import android.app.Dialog
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOk
import org.belrelix.wtplant.app.view.util.extensions.setOnBackKeyListener

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogPotMeterResultBinding

class PotMeterResultDialog : DialogFragment() {

    companion object {
        /**
         * These keys are shared by buildArgs and bindPotValues; if the two disagree, the reads
         * fall back to getFloat's default 0 and getBoolean's false.
         */
        private const val KEY_IS_METRIC = "is_metric_units"
        private const val KEY_WIDTH = "pot_width"
        private const val KEY_HEIGHT = "pot_height"
        private const val KEY_VOLUME = "pot_volume"

        fun buildArgs(
            isMetric: Boolean,
            width: Float,
            height: Float,
            volume: Float,
        ): Bundle = bundleOf(
            KEY_IS_METRIC to isMetric,
            KEY_HEIGHT to height,
            KEY_WIDTH to width,
            KEY_VOLUME to volume
        )
    }

    /**
     * Example: with isMetric true and a width of 12.5, pot_meter_width_result_metric is formatted
     * with 12.5; with false, the imperial strings are used instead. The numbers are not converted
     * here; only the format string changes.
     */
    private fun bindPotValues(binding: DialogPotMeterResultBinding) {
        val bundle = requireArguments()
        val isMetric = bundle.getBoolean(KEY_IS_METRIC)
        val potWidth = bundle.getFloat(KEY_WIDTH)
        val potHeight = bundle.getFloat(KEY_HEIGHT)
        val potVolumes = bundle.getFloat(KEY_VOLUME)

        if (isMetric) {
            binding.widthValue.text = getString(R.string.pot_meter_width_result_metric, potWidth)
            binding.heightValue.text = getString(R.string.pot_meter_height_result_metric, potHeight)
            binding.volumeValue.text = getString(R.string.pot_meter_volume_result_metric, potVolumes)
        } else {
            binding.widthValue.text = getString(R.string.pot_meter_width_result_imperial, potWidth)
            binding.heightValue.text = getString(R.string.pot_meter_height_result_imperial, potHeight)
            binding.volumeValue.text = getString(R.string.pot_meter_volume_result_imperial, potVolumes)
        }
    }

    private fun closeDialog() {
        // The result is set before dismiss, so the listener receives it on both the button path
        // and the back-key path.
        setFragmentResultOk(FragmentResult.Key.PotMeterResult)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Blocks default cancellation, so the dialog can only be left through closeDialog.
        isCancelable = false

        // Uses a null parent with attachToRoot false because the dialog builder, not a container,
        // takes ownership of the root view.
        val binding = DialogPotMeterResultBinding.inflate(layoutInflater, null, false)
        bindPotValues(binding)

        binding.calculateButton.setOnClickListener {
            closeDialog()
        }

        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.PotMeterResultDialog)
            .setView(binding.root)
            .create()

        dialog.setOnBackKeyListener {
            closeDialog()
        }

        return dialog
    }
}
