package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.debug

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import kotlinx.android.synthetic.main.fragment_debug.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.ConfirmationDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.ErrorDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Logic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.TAG

/**
 * Debug screen that triggers sample dialogs, a test crash, repository calls and preference
 * switches.
 */
class DebugFragment : BaseFragment(R.layout.fragment_debug), ConfirmationDialogFragment.ConfirmationCallback {

    private val viewModel: DebugViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The router comes from the activity's Koin scope and is handed to the view model for this
        // view only. It is cleared in onDestroyView.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        view.title.text = "version code: 151, version name: 2.3.7"

        view.clearFavorites.setOnClickListener {
            viewModel.onClearFavoritesClicked()
        }

        view.errorDialog.setOnClickListener { showAlert(ErrorDialogFragment.AlertMessage.GOOGLE_PLAY) }
        view.permissionDialog.setOnClickListener { showPermissionError(ErrorDialogFragment.AlertMessage.NO_CAMERA_ACCESS) }
        view.tryAgainDialog.setOnClickListener { showTryAgainAlert(ErrorDialogFragment.AlertMessage.NOT_RESPONDING) }
        view.confirmationDialog.setOnClickListener {
            showConfirmation(ErrorDialogFragment.AlertMessage.REMOVE_FAVORITES, "Favorite1")
        }

        // This is thrown uncaught on the main thread, so tapping the button ends the process.
        view.testCrash.setOnClickListener { throw RuntimeException("Test crash from DebugFragment") }

        view.testAdjust.setOnClickListener { }

        view.testFB.setOnClickListener { }

        view.buildLog.setOnClickListener { printBuildInfo() }

        view.getPosts.setOnClickListener { viewModel.onGetPostsClicked() }

        view.getSearchItem.setOnClickListener { viewModel.onGetSearchItemClicked() }

        view.getMyYard.setOnClickListener { viewModel.getMyYard() }

        view.deleteAllServerMyYard.setOnClickListener { viewModel.deleteAllServerMyYard() }

        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write the preference back. The same order holds for the two switches
        // below.
        view.unlimitedRecognitionsSwitch.isChecked = viewModel.isUnlimitedRecognitionsEnabled()

        view.unlimitedRecognitionsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUnlimitedRecognitions(isChecked)
        }

        view.shortSubscriptionSwitch.isChecked = viewModel.isShortSubscriptionEnabled()

        view.shortSubscriptionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUseShortSubscriptions(isChecked)
        }

        view.unlimitedConsultationsSwitch.isChecked = viewModel.isUnlimitedConsultationsEnabled()

        view.unlimitedConsultationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUnlimitedConsultations(isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model can outlive this view, for example across a configuration change, so it
        // must not keep the router past it. The next onViewCreated sets it again.
        viewModel.router = null
    }

    /**
     * Called when the sample confirmation dialog is accepted. It only shows a toast and removes
     * nothing.
     */
    override fun onItemRemoveConfirmed() {
        Toast.makeText(requireContext(), "confirmed", Toast.LENGTH_SHORT).show()
    }

    private fun printBuildInfo() {
        // Build info is gathered on the IO dispatcher and only written to logcat under TAG.
        GlobalScope.launch(Dispatchers.IO) {
            Log.d(TAG, "Debug screen: ${Logic.getBuildInfo()}")
        }
    }

    private fun EditText.value(): Long = text.toString().toLong()

}
