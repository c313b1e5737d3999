/*
 * Debug screen that binds views in its layout to test actions: clearing favorites and My Yard data
 * through the view model, opening each dialog type with a sample message, forcing a crash and
 * logging build info. Its three switches take their starting state from flags the view model
 * reads, then send every later toggle back to it. Dialogs are added to childFragmentManager, and
 * the fragment implements ConfirmationDialogFragment.ConfirmationCallback, answering
 * onItemRemoveConfirmed with a short toast.
 */
package org.belrelix.wtplant.app.view.debug

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import org.belrelix.wtplant.app.view.dialog.ConfirmationDialogFragment
import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment
import org.belrelix.wtplant.app.view.dialog.PermissionDialogFragment
import org.belrelix.wtplant.app.view.dialog.TryAgainDialogFragment
import org.belrelix.wtplant.app.view.util.Logic
import org.belrelix.wtplant.app.view.util.TAG

class DebugFragment : Fragment(R.layout.fragment_debug), ConfirmationDialogFragment.ConfirmationCallback {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access, which happens in
     * onViewCreated; the instance is kept across configuration changes of this fragment.
     */
    private val viewModel: DebugViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.title).text = "version code: 151, version name: 2.3.7"

        view.findViewById<View>(R.id.clearFavorites).setOnClickListener {
            viewModel.onClearFavoritesClicked()
        }

        view.findViewById<View>(R.id.errorDialog).setOnClickListener { showAlert(ErrorDialogFragment.ErrorMessage.GOOGLE_PLAY) }
        view.findViewById<View>(R.id.permissionDialog).setOnClickListener { showPermissionError(ErrorDialogFragment.ErrorMessage.NO_CAMERA_ACCESS) }
        view.findViewById<View>(R.id.tryAgainDialog).setOnClickListener { showTryAgainAlert(ErrorDialogFragment.ErrorMessage.NOT_RESPONDING) }
        view.findViewById<View>(R.id.confirmationDialog).setOnClickListener {
            showConfirmation(ErrorDialogFragment.ErrorMessage.REMOVE_FAVORITES, "Favorite1")
        }

        // Thrown inside the click listener on the main thread and caught nowhere here, so tapping
        // this button ends the app process.
        view.findViewById<View>(R.id.testCrash).setOnClickListener { throw RuntimeException("Test crash from DebugFragment") }

        view.findViewById<View>(R.id.testAdjust).setOnClickListener { }

        view.findViewById<View>(R.id.testFB).setOnClickListener { }

        view.findViewById<View>(R.id.buildLog).setOnClickListener { printBuildInfo() }

        view.findViewById<View>(R.id.getMyYard).setOnClickListener { viewModel.getMyYard() }

        view.findViewById<View>(R.id.deleteAllServerMyYard).setOnClickListener { viewModel.deleteAllServerMyYard() }

        // Each switch gets isChecked before its listener is attached; in the opposite order,
        // restoring the stored value would fire the listener and write the same flag straight
        // back.
        view.findViewById<CompoundButton>(R.id.unlimitedRecognitionsSwitch).isChecked = viewModel.isUnlimitedRecognitionsEnabled()

        view.findViewById<CompoundButton>(R.id.unlimitedRecognitionsSwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUnlimitedRecognitions(isChecked)
        }

        view.findViewById<CompoundButton>(R.id.shortSubscriptionSwitch).isChecked = viewModel.isShortSubscriptionEnabled()

        view.findViewById<CompoundButton>(R.id.shortSubscriptionSwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUseShortSubscriptions(isChecked)
        }

        view.findViewById<CompoundButton>(R.id.unlimitedConsultationsSwitch).isChecked = viewModel.isUnlimitedConsultationsEnabled()

        view.findViewById<CompoundButton>(R.id.unlimitedConsultationsSwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUnlimitedConsultations(isChecked)
        }
    }

    override fun onItemRemoveConfirmed() {
        Toast.makeText(requireContext(), "confirmed", Toast.LENGTH_SHORT).show()
    }

    // The four dialogs below are the older base fragment's helpers, which this screen alone uses.
    private fun showAlert(alertMessage: ErrorDialogFragment.ErrorMessage) {
        // Only this helper guards show(): an IllegalStateException, as when the fragment manager
        // has already saved its state, is swallowed and no dialog appears, while the other three
        // helpers let it propagate.
        try {
            val dialog = ErrorDialogFragment()
            // The enum value goes into the arguments bundle as a Serializable under the message
            // key that all four helpers use.
            dialog.arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to alertMessage)
            dialog.show(childFragmentManager, null)
        } catch (ex: IllegalStateException) {
            // do nothing
        }
    }

    private fun showConfirmation(alertMessage: ErrorDialogFragment.ErrorMessage, title: String) {
        val dialog = ConfirmationDialogFragment()
        // The confirmation dialog receives two arguments, the message enum and a title string, for
        // example REMOVE_FAVORITES with the title Favorite1 from the button above.
        dialog.arguments = bundleOf(
            ErrorDialogFragment.MESSAGE_KEY to alertMessage,
            ConfirmationDialogFragment.TITLE_KEY to title
        )
        dialog.show(childFragmentManager, null)
    }

    private fun showPermissionError(alertMessage: ErrorDialogFragment.ErrorMessage) {
        val dialog = PermissionDialogFragment()
        dialog.arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to alertMessage)
        dialog.show(childFragmentManager, null)
    }

    private fun showTryAgainAlert(alertMessage: ErrorDialogFragment.ErrorMessage) {
        val dialog = TryAgainDialogFragment()
        dialog.arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to alertMessage)
        dialog.show(childFragmentManager, null)
    }

    private fun printBuildInfo() {
        // GlobalScope is not tied to this fragment's lifecycle, so the log line is still written
        // if the screen closes first; Dispatchers.IO keeps getBuildInfo off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            Log.d(TAG, "Debug screen: ${Logic.getBuildInfo()}")
        }
    }

    /**
     * Parses the field's text as a Long; toLong throws NumberFormatException for empty or
     * non-numeric text such as "12a".
     */
    private fun EditText.value(): Long = text.toString().toLong()

}
