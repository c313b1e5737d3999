package org.belrelix.wtplant.app.view.subscription

import F5.b_2

import android.view.View

import androidx.fragment.app.j_2

import com.google.android.material.snackbar.Snackbar

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun j_2.showBillingErrorDialog(onTryAgainClick: () -> Unit) {
    // If the receiver's context is null, the function returns without showing anything, so
    // onTryAgainClick is never called.
    val context = context ?: return
    val builder = b_2(context, 0)
    builder.f(R.string.billing_error_connection_title)
    builder.c(R.string.billing_error_connection_message)
    builder.e(R.string.billing_error_connection_try_button) { _, _ ->
        onTryAgainClick()
    }
    // The cancel listener does nothing; only the try-again button triggers the callback.
    builder.d(R.string.billing_error_connection_cancel_button) { _, _ -> }
    builder.a().show()
}

/**
 * Shows only the connection-error title, with no retry action, unlike the dialog above.
 */
fun showBillingErrorSnackBar(anchorView: View) {
    Snackbar
        .h(anchorView, anchorView.resources.getText(R.string.billing_error_connection_title), 0)
        .i()
}
