/*
 * Turns failures into alerts for the user and shows the app's dialogs and toasts.
 * handleGeneralError maps a Throwable or a DataResult.Error to an
 * ErrorDialogFragment.AlertMessage, and showAlert then displays it in an ErrorDialogFragment. Each
 * dialog gets its message, and for confirmations also a title, through an arguments bundle keyed
 * by the dialog classes' constants. Each dialog is shown in childFragmentManager with no tag, so
 * it belongs to this fragment's lifecycle.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view

import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import h.g.c.g_2
import h.g.c.n.d
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import o.j_2
import org.belrelix.wtplant.api.model.DataResult
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.ConfirmationDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.ErrorDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.PermissionDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.TryAgainDialogFragment

open class BaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Always shows an alert; a null error falls to the else branch and gives COMMON without being
     * passed to d.
     */
    fun handleGeneralError(error: Throwable?) {
        val message = when {
            // A timeout gets the common message, while a host that can't be resolved or reached
            // counts as no connection.
            error is SocketTimeoutException -> ErrorDialogFragment.AlertMessage.COMMON
            error is UnknownHostException -> ErrorDialogFragment.AlertMessage.NO_INTERNET_CONNECTION
            error is ConnectException -> ErrorDialogFragment.AlertMessage.NO_INTERNET_CONNECTION
            error is g_2 -> ErrorDialogFragment.AlertMessage.NO_INTERNET_CONNECTION
            // For j_2 the message depends on f: 503 or 504 give NOT_RESPONDING, and any other
            // value, e.g. 500, gives COMMON.
            error is j_2 -> when (error.f) {
                503, 504 -> ErrorDialogFragment.AlertMessage.NOT_RESPONDING
                else -> ErrorDialogFragment.AlertMessage.COMMON
            }
            else -> {
                // report unexpected errors
                error?.let {
                    d.a().b(it)
                }
                ErrorDialogFragment.AlertMessage.COMMON
            }
        }

        showAlert(message)
    }

    /**
     * Only a DataResult.Error triggers an alert and any other result is ignored, so this can be
     * called on every result.
     */
    fun <T> handleGeneralError(dataResult: DataResult<T>) {
        (dataResult as? DataResult.Error)?.let {
            handleGeneralError(it.error)
        }
    }

    fun showAlert(alertMessage: ErrorDialogFragment.AlertMessage) {
        // show throws IllegalStateException once the fragment manager has saved its state; in that
        // case the alert is dropped instead of crashing.
        try {
            val dialog = ErrorDialogFragment()
            dialog.arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to alertMessage)
            dialog.show(childFragmentManager, null)
        } catch (ex: IllegalStateException) {
            // do nothing
        }

    }

    fun showConfirmation(alertMessage: ErrorDialogFragment.AlertMessage, title: String) {
        val dialog = ConfirmationDialogFragment()
        // The message goes under ErrorDialogFragment's key, next to the confirmation's title key.
        dialog.arguments = bundleOf(
            ErrorDialogFragment.MESSAGE_KEY to alertMessage,
            ConfirmationDialogFragment.TITLE_KEY to title
        )
        dialog.show(childFragmentManager, null)
    }

    fun showPermissionError(alertMessage: ErrorDialogFragment.AlertMessage) {
        val dialog = PermissionDialogFragment()
        dialog.arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to alertMessage)
        dialog.show(childFragmentManager, null)
    }

    fun showToast(message: ErrorDialogFragment.AlertMessage) {
        // requireContext throws if the fragment is not attached; the text comes from the message's
        // string resource.
        Toast.makeText(requireContext(), message.textResId, Toast.LENGTH_LONG).show()
    }

    fun showTryAgainAlert(alertMessage: ErrorDialogFragment.AlertMessage) {
        val dialog = TryAgainDialogFragment()
        dialog.arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to alertMessage)
        dialog.show(childFragmentManager, null)
    }
}
