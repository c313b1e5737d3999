/*
 * Shows a paywall screen in a ViewPager2 and provides two helpers for billing connection errors.
 * Screen arguments travel as one parcelable DynamicSubscriptionArg under a single bundle key:
 * buildArgs writes it, and the viewModel delegate reads it back and passes it to Koin as the view
 * model's parameter. Adapter callbacks forward button clicks and plan choices to the view model,
 * and page swipes report the active index. setupData collects the page list and loading flag only
 * while the view is started, feeding the adapter and the loader overlay.
 */
package org.belrelix.wtplant.app.view.subscription

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.subscription.adapter.DynamicSubscriptionBannerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDynamicSubscriptionBinding

/**
 * Returns without showing anything when the fragment has no context. Try again calls
 * onTryAgainClick, and cancel only dismisses the dialog.
 */
fun Fragment.showBillingErrorDialog(onTryAgainClick: () -> Unit) {
    val context = context ?: return
    val builder = MaterialAlertDialogBuilder(context, 0)
    builder.setTitle(R.string.billing_error_connection_title)
    builder.setMessage(R.string.billing_error_connection_message)
    builder.setPositiveButton(R.string.billing_error_connection_try_button) { _, _ ->
        onTryAgainClick()
    }
    builder.setNegativeButton(R.string.billing_error_connection_cancel_button) { _, _ -> }
    builder.create().show()
}

/**
 * This is a plain function, not a Fragment extension, so any view can anchor it; the title text
 * doubles as the message.
 */
fun showBillingErrorSnackBar(anchorView: View) {
    Snackbar
        .make(anchorView, anchorView.resources.getText(R.string.billing_error_connection_title), 0)
        .show()
}

/**
 * The native paywall: one page built by the view model from the billing products, shown in a pager.
 */
class DynamicSubscriptionFragment :
    BaseFragment<DynamicSubscriptionViewModel>(R.layout.fragment_dynamic_subscription) {

    companion object {
        private const val KEY_ARGS = "args"

        /**
         * By default there is no reward source and the enter animation stays enabled.
         */
        fun buildArgs(
            source: DynamicSubscriptionArg.Source,
            rewardSource: DynamicSubscriptionArg.RewardSource? = null,
            disableEnterAnimation: Boolean = false,
        ): Bundle = bundleOf(
            KEY_ARGS to DynamicSubscriptionArg(source, rewardSource, disableEnterAnimation)
        )
    }

    /**
     * requireArguments throws if the fragment was created without a bundle, so instances need
     * buildArgs. API 33 and up uses the typed getParcelable; older versions use the deprecated
     * one. A missing key yields null.
     */
    override val viewModel: DynamicSubscriptionViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(KEY_ARGS, DynamicSubscriptionArg::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<DynamicSubscriptionArg>(KEY_ARGS)
            }
        )
    }

    override val binding: FragmentDynamicSubscriptionBinding by viewBinding(FragmentDynamicSubscriptionBinding::bind)

    /**
     * Lazy and held by the fragment instance, so one adapter is reused across view recreations.
     * The trial listener passes its boolean through, while weekly and yearly set the same flag to
     * true and false.
     */
    private val adapter by lazy {
        DynamicSubscriptionBannerAdapter(
            btnCloseClickListener = { viewModel.onCloseClicked() },
            btnTrialClickListener = { viewModel.isTrialSelected = it },
            btnWeeklySubscriptionClickListener = { viewModel.isWeaklySubsSelected = true },
            btnYearlySubscriptionClickListener = { viewModel.isWeaklySubsSelected = false },
            btnContinueClickListener = { viewModel.onContinueClicked() },
            btnTermsOfUseClickListener = { viewModel.onBtnTermsOfUseClicked() },
            btnPrivacyPolicyClickListener = { viewModel.onBtnPrivacyPolicyClicked() },
            btnWatchClickListener = { viewModel.onWatchClicked() },
        )
    }

    override fun setupView() {
        super.setupView()
        binding.viewPager.adapter = adapter
        // Tells the view model which page is active, so it can track the user's current page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onActivePageChanged(position)
            }
        })
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle cancels both collectors when the view stops and restarts them at
        // STARTED. They run in separate launches because collect suspends until its flow ends,
        // which would block the second collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.pages.collect { adapter.submitList(it) }
                }
                launch {
                    viewModel.showLoading.collect { binding.containerLoader.isVisible = it }
                }
            }
        }
    }

    /**
     * These three no-op overrides turn off the base class's system bar insets and transition setup
     * for this screen.
     */
    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(actionId: Int) = Unit
}
