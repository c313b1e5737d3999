/*
 * Shows a Material alert dialog built from the AlertMessageUi in its arguments and reports the
 * user's choice as a fragment result. Create it through newInstance, because onCreateDialog reads
 * that argument with a non-null assertion. The result key is copied from the message into a field
 * while the dialog is built, and all later result calls use it. When the key is null, no result is
 * sent.
 */
package org.belrelix.wtplant.app.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultCancel
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOk
import org.belrelix.wtplant.app.view.util.extensions.setOnBackKeyListener
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class AlertFragment : DialogFragment() {

    private var fragmentResultKey: FragmentResult.Key<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Android 13 (TIRAMISU) and later use the typed getParcelable overload; older versions use
        // the untyped one.
        val alertMessageUi: AlertMessageUi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(ARG_ALERT_MESSAGE, AlertMessageUi::class.java)!!
        } else {
            requireArguments().getParcelable(ARG_ALERT_MESSAGE)!!
        }
        fragmentResultKey = alertMessageUi.fragmentResultKey

        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.WTPlant_Material3_AlertDialog)
        val dialog = with(builder) {
            // A resource id of zero means no title, so the dialog is left untitled.
            if (alertMessageUi.titleResId != 0) {
                this.setTitle(alertMessageUi.titleResId)
            }
            // Literal text wins over textResId. A null or empty string falls back to the resource,
            // and if that is also zero the dialog has no message.
            if (!alertMessageUi.textMessage.isNullOrEmpty()) {
                this.setMessage(alertMessageUi.textMessage)
            } else if (alertMessageUi.textResId != 0) {
                this.setMessage(alertMessageUi.textResId)
            }
            // Only the Text variant creates a button; any other ButtonUi value leaves that button
            // out.
            if (alertMessageUi.btnPositive is AlertMessageUi.ButtonUi.Text) {
                this.setPositiveButton(alertMessageUi.btnPositive.resId) { dialog, _ ->
                    dialog.dismiss()
                    // The positive button sends OK under the stored key, while negative, back and
                    // cancel all send cancel.
                    fragmentResultKey?.let { setFragmentResultOk(it) }
                }
            }
            if (alertMessageUi.btnNegative is AlertMessageUi.ButtonUi.Text) {
                this.setNegativeButton(alertMessageUi.btnNegative.resId) { dialog, _ ->
                    dialog.dismiss()
                    setFragmentResultCancel()
                }
            }

            val tmpDialog = this.create()
            // Outside touches cancel the dialog only when the message allows it, and that cancel
            // is reported through onCancel.
            tmpDialog.setCanceledOnTouchOutside(alertMessageUi.cancellable)

            tmpDialog
        }

        dialog.setOnBackKeyListener {
            dialog.dismiss()
            setFragmentResultCancel()
        }

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResultCancel()
    }

    /**
     * Sends nothing when no key was stored, so the dialog can close without reporting a result.
     */
    private fun setFragmentResultCancel() {
        fragmentResultKey?.let {
            setFragmentResultCancel(it)
        }
    }

    companion object {
        const val TAG = "AlertFragment"
        private const val ARG_ALERT_MESSAGE = "arg_alert_message"

        fun newInstance(alertMessageUi: AlertMessageUi): AlertFragment {
            return AlertFragment()
                .apply {
                    arguments = bundleOf(
                        ARG_ALERT_MESSAGE to alertMessageUi
                    )
                }
        }
    }

}
