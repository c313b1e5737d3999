package org.belrelix.wtplant.app.view.subscription

import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun Fragment.showBillingErrorDialog(onTryAgainClick: () -> Unit) {
    // If the receiver's context is null, the function returns without showing anything, so
    // onTryAgainClick is never called.
    val context = context ?: return
    val builder = MaterialAlertDialogBuilder(context, 0)
    builder.setTitle(R.string.billing_error_connection_title)
    builder.setMessage(R.string.billing_error_connection_message)
    builder.setPositiveButton(R.string.billing_error_connection_try_button) { _, _ ->
        onTryAgainClick()
    }
    // The cancel listener does nothing; only the try-again button triggers the callback.
    builder.setNegativeButton(R.string.billing_error_connection_cancel_button) { _, _ -> }
    builder.create().show()
}

/**
 * Shows only the connection-error title, with no retry action, unlike the dialog above.
 */
fun showBillingErrorSnackBar(anchorView: View) {
    Snackbar
        .make(anchorView, anchorView.resources.getText(R.string.billing_error_connection_title), 0)
        .show()
}
