/*
 * Shows the rating dialog: it inflates its layout, wires the cancel button, the send button, the
 * rating bar and the back key to the view model, and closes when the view model emits an event.
 * Events are collected only while the view is at least STARTED. A support event first opens its
 * URL in a custom tab from the host activity, then dismisses.
 */
package org.belrelix.wtplant.app.view.dialog.rate

import org.belrelix.wtplant.app.view.util.viewBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.util.extensions.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.util.extensions.setOnBackKeyListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogCustomRateBinding

class CustomRateDialogFragment : DialogFragment() {

    private val viewModel: CustomRateViewModel by viewModel()
    /**
     * Binds lazily to the root view that is already inflated, using requireView(), so it must not
     * be read before onCreateView has returned.
     */
    private val binding: DialogCustomRateBinding by viewBindingFragment {
        DialogCustomRateBinding.bind(requireView())
    }

    /**
     * Turns view model events into dismissal; dismissAllowingStateLoss lets a close that arrives
     * after state is saved go through without throwing.
     */
    private fun handleUiEvent(event: CustomRateReviewEventUi) {
        when (event) {
            CustomRateReviewEventUi.Close -> dismissAllowingStateLoss()
            is CustomRateReviewEventUi.CloseWithSupportUrlOpen -> {
                // If the fragment has no activity, the URL is skipped and only the dismiss runs.
                activity?.let { it.openCustomTabWithUrl(event.url) }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_custom_rate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside taps cannot cancel; the back key below goes through the view model instead, so
        // it is tracked like the cancel button.
        dialog?.setCanceledOnTouchOutside(false)
        setupView()
        setupData()
        dialog?.setOnBackKeyListener { viewModel.onCancelRateReview() }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; because the flow keeps no
            // replay, events emitted in between are lost.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiEvent.collect { handleUiEvent(it) }
                }
            }
        }
    }

    private fun setupView() {
        binding.apply {
            buttonCancel.setOnClickListener { viewModel.onCancelRateReview() }
            buttonSend.setOnClickListener {
                // toInt truncates, so a rating of 4.5 is sent as 4.
                val rating = ratingBar.rating.toInt()

                viewModel.onSendRateReviewClicked(rating)
            }

            // Send is enabled on the first rating change and nothing here disables it again.
            ratingBar.setOnRatingBarChangeListener { _, _, _ ->
                buttonSend.isEnabled = true
            }
        }
    }
}
