/*
 * Shows a timed subscription offer screen driven by SpecialOfferViewModel. The fragment's
 * arguments come from buildArgs, which stores the ordinal of an analytic source, and the view
 * model is created from that value. When the view is created, the fragment styles the text,
 * collects the countdown and price flows into the views while started, and caches the latest
 * non-null product from skuLiveData. Subscribe, close and back go to the view model, the legal
 * links open in a custom tab, and onScreenShown runs last.
 */
package org.belrelix.wtplant.app.view.special

import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide

import java.text.DecimalFormat

import kotlinx.coroutines.flow.collect

import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.special.model.SpecialOfferAnalyticSource
import org.belrelix.wtplant.app.view.support.OnBackPressedCallback
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSpecialOfferBinding

class SpecialOfferFragment : BaseFragment<SpecialOfferViewModel>(R.layout.fragment_special_offer) {

    /**
     * Holds the latest product from skuLiveData and stays null until one arrives; while it is
     * null, a subscribe tap with billing available does nothing.
     */
    private var specialOfferSku: ProductInfo? = null

    override val viewModel: SpecialOfferViewModel by viewModel {
        // Reverses buildArgs by reading the stored ordinal and indexing values(), so arguments
        // must be built with buildArgs; requireArguments throws if the fragment has none.
        parametersOf(SpecialOfferAnalyticSource.values()[requireArguments().getInt(SPECIAL_OFFER_ANALYTIC_SOURCE)])
    }

    override val binding: FragmentSpecialOfferBinding by viewBinding(FragmentSpecialOfferBinding::bind)

    /**
     * Pads each number to two digits, e.g. 5 minutes and 7 seconds show as 05 and 07.
     */
    private val timerFormatter = DecimalFormat("00")

    private fun initUi() {
        binding.title.setText(TextUi.TextId(R.string._50))
        val mainBackgroundImageView = binding.mainBackgroundImageView
        Glide.with(mainBackgroundImageView)
            .load(R.drawable.special_offer_image)
            .into(mainBackgroundImageView)
    }

    // Links are underlined, the regular price is struck through.
    private fun setUnderlineFlags() {
        binding.termsOfUse.paintFlags = binding.termsOfUse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicy.paintFlags =
            binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.mainPrice.paintFlags =
            binding.mainPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so back presses reach onCloseClick only
        // while this view exists, instead of using the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedCallback {
                viewModel.onCloseClick()
            }
        )

        initUi()

        setUnderlineFlags()

        // Each emission is a minutes/seconds pair, and launchWhenStarted suspends collection while
        // the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.offerTime.collect {
            binding.minutes.text = timerFormatter.format(it.first)
            binding.seconds.text = timerFormatter.format(it.second)
        } }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.setPrice.collect {
                binding.mainPrice.text = it.mainPrice
                // The special price is passed as a format argument of the string resource.
                binding.specialOfferPrice.text = view.context.resources.getString(
                    R.string._9_99_us_per_year,
                    it.specialOfferPrice,
                )
            }
        }

        viewModel.skuLiveData.observe(viewLifecycleOwner) {
            when (it) {
                // A null emission keeps the previously cached product rather than clearing it.
                null -> Unit
                else -> specialOfferSku = it
            }
        }

        binding.subscribeButton.setOnClickListener {
            // When billing is unavailable, the sign-in alert is shown whether or not a product is
            // cached.
            if (!viewModel.isBillingAvailable()) {
                showAlertDialog(AlertMessageUi.SignInGooglePlayBySubscription)
            } else specialOfferSku?.let { sku ->
                viewModel.onContinueClicked(sku)
            }
        }

        binding.termsOfUse.setOnClickListener {
            openCustomTabWithUrl(this, "http://legal.example/wtplant-andr/terms/en/index.html")
        }

        binding.privacyPolicy.setOnClickListener {
            openCustomTabWithUrl(this, "http://legal.example/wtplant-andr/privacy/en/index.html")
        }

        binding.close.setOnClickListener {
            viewModel.onCloseClick()
        }

        // Reported only after every listener and collector is in place.
        viewModel.onScreenShown()
    }

    companion object {

        private const val SPECIAL_OFFER_ANALYTIC_SOURCE = "analytic_source"

        fun buildArgs(
            specialOfferAnalyticSource: SpecialOfferAnalyticSource
        ): Bundle = bundleOf(
            SPECIAL_OFFER_ANALYTIC_SOURCE to specialOfferAnalyticSource.ordinal
        )
    }
}
