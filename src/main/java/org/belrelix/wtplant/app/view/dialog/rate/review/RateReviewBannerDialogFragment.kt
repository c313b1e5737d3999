/*
 * Shows a rating prompt as a Material alert dialog whose two buttons only report clicks to the
 * view model, which answers with one-shot events that close the dialog or open a store link first.
 * The view binding is inflated in onCreateDialog, and onCreateView returns that same root, so
 * onCreateDialog must run before the view is created. Events are collected only while the dialog's
 * view is at least STARTED.
 */
package org.belrelix.wtplant.app.view.dialog.rate.review

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.view.util.extensions.navigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogRateReviewBannerBinding

class RateReviewBannerDialogFragment : DialogFragment() {

    private var _binding: DialogRateReviewBannerBinding? = null
    /**
     * Throws if read before onCreateDialog has inflated the binding or after onDestroyView has
     * cleared it.
     */
    private val binding get() = requireNotNull(_binding)
    private val viewModel: RateReviewBannerViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogRateReviewBannerBinding.inflate(layoutInflater)
        return MaterialAlertDialogBuilder(
            requireContext(),
            R.style.RateReviewBannerDialog
        )
            .setView(binding.root)
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root already placed in the dialog by onCreateDialog rather than inflating a
        // second layout.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not held; any later read of the
        // binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only taps outside the dialog are ignored; the back key can still cancel it.
        dialog?.setCanceledOnTouchOutside(false)
        setupView()
        setupData()
    }

    private fun setupView() {
        binding.btnBack.setOnClickListener { viewModel.onCloseClicked() }
        binding.rateBtn.setOnClickListener { viewModel.onRateClicked() }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiEvent.collect { event ->
                        handleUiEvent(event)
                    }
                }
            }
        }
    }

    private fun handleUiEvent(event: RateReviewBannerEventUi) {
        when (event) {
            is RateReviewBannerEventUi.CloseWithOpenMarket -> {
                activity?.navigate(NavigationCommand.OpenUrl(event.url, event.safeUrl))
                // The state-loss variant keeps dismissal from throwing if opening the link lets
                // the activity save its state first.
                dismissAllowingStateLoss()
            }

            RateReviewBannerEventUi.Close -> dismiss()
        }
    }
}
