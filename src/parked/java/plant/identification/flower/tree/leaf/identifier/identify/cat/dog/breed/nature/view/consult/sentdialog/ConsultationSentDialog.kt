/*
 * Shows a non-cancelable confirmation dialog after a consultation is sent, built from the
 * dialog_consult layout with its title, message and button text filled in. The button click and
 * the back key both call into the view model, which closes the consult screen through the shared
 * consultState. The view model is created lazily, with this dialog's consultState as its
 * constructor parameter.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.sentdialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import android.widget.TextView

import g.o.b.c_2

import h.g.a.d.o.b

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.consultState

class ConsultationSentDialog : c_2() {

    /**
     * Built on first access, which happens only inside the click and key listeners below; NONE
     * skips locking, so that first access must come from one thread.
     */
    private val viewModel: ConsultationSentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            parameters = {
                parametersOf(this@ConsultationSentDialog.consultState)
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Blocks default dismissal by back key or outside touch, so every exit goes through the
        // button or the key listener.
        isCancelable = false

        val contentView = layoutInflater.inflate(R.layout.dialog_consult, null)
        contentView
            .findViewById<TextView>(R.id.consult_dialog_title)
            .setText(R.string.consult_sent_title)
        contentView
            .findViewById<TextView>(R.id.consult_dialog_message)
            .setText(R.string.consult_sent_message)
        contentView
            .findViewById<Button>(R.id.consult_dialog_button)
            .setText(R.string.consult_sent_button)
        contentView
            .findViewById<Button>(R.id.consult_dialog_button)
            .setOnClickListener {
                viewModel.okButtonClicked()
            }

        val dialogBuilder = b(
            requireContext(),
            R.style.ConsultDialog
        )
        // Custom content view of the alert dialog
        dialogBuilder.a_4.n = contentView
        val dialog = dialogBuilder.a()
        // Returning true consumes the back key so only backPressed reacts to it; other keys return
        // false and keep their default handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                viewModel.backPressed()
                true
            } else {
                false
            }
        }
        return dialog
    }
}
