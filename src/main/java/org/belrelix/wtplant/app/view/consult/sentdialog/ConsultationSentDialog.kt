/*
 * Shows a confirmation dialog after a consultation is sent, built as an AlertDialog around an
 * inflated custom layout. The button and the back key both go to the view model, which closes the
 * consult screen, so the dialog offers no other way out.
 */
package org.belrelix.wtplant.app.view.consult.sentdialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.DialogFragment

import androidx.appcompat.app.AlertDialog

import org.belrelix.wtplant.app.view.consult.consultState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogConsultBinding

class ConsultationSentDialog : DialogFragment() {

    private val viewModel: ConsultationSentViewModel by viewModel { parametersOf(consultState) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Blocks dismissal by an outside touch or the back key, so closing always goes through the
        // view model.
        isCancelable = false

        val binding = DialogConsultBinding.inflate(layoutInflater, null, false)
        binding.consultDialogTitle.setText(R.string.consult_sent_title)
        binding.consultDialogMessage.setText(R.string.consult_sent_message)
        binding.consultDialogButton.setText(R.string.consult_sent_button)
        binding.consultDialogButton.setOnClickListener { viewModel.okButtonClicked() }

        val builder = AlertDialog.Builder(requireContext(), R.style.ConsultDialog)
        // Sets the dialog's custom content view
        builder.setView(binding.root)
        val dialog = builder.create()
        // Back is consumed on both key-down and key-up, so the default handling never runs.
        // backPressed fires only on key-up, once per press.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) viewModel.backPressed()
                true
            } else {
                false
            }
        }

        return dialog
    }

}
