/*
 * Shows the subscription screen and passes the image id from its arguments into the view model. It
 * picks one product from the view model's SKU list, chosen by a test flag or by remote config, and
 * shows that product's price per year. Purchase, restore, cancel and back actions go to the view
 * model. currentSubscription is set only by the SKU observer and read by the continue button, so
 * continue starts no purchase until a matching SKU has arrived.
 */
package org.belrelix.wtplant.app.view.subscription

import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.SubscriptionType
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSubscriptionBinding

class SubscriptionFragment : BaseFragment<SubscriptionViewModel>(R.layout.fragment_subscription) {

    companion object {
        private const val ARGS = "args"

        /**
         * The fragment must be created with these args, because the view model factory reads them
         * with !! and throws if they are absent. imageId defaults to -1L.
         */
        fun buildArgs(imageId: Long = -1L) = bundleOf(
            ARGS to ArgData(imageId = imageId)
        )

        @Parcelize
        data class ArgData(val imageId: Long) : Parcelable
    }

    private var currentSubscription: ProductInfo? = null
    override val binding by viewBinding(FragmentSubscriptionBinding::bind)
    override val viewModel by viewModel<SubscriptionViewModel> {
        parametersOf(requireArguments().getParcelable<ArgData>(ARGS)!!.imageId)
    }

    /**
     * Chooses the short test subscription when the view model asks for it, and otherwise maps the
     * remote config purchase type. If no SKU has that id, currentSubscription becomes null and the
     * price text is left unchanged. For a price of "$4.99", the text "$4.99/year" is formatted
     * into subscription_price.
     */
    private fun setPriceInfo(skus: List<ProductInfo>) {
        val selectedSkuId = when {
            viewModel.isShowShortSubscription() -> SubscriptionType.TEST_SHORT_SUBSCRIPTION.id
            else -> SubscriptionType.fromInt(FirebaseRemoteConfigManager.showPurchaseType).id
        }
        currentSubscription = skus.firstOrNull { it.productId == selectedSkuId }
        currentSubscription?.let {
            val price = it.productDetails.price + "/year"
            binding.priceInfo.text = String.format(getString(R.string.subscription_price), price)
        }
    }

    private fun setUnderlineFlags() {
        binding.apply {
            termsOfUse.paintFlags = termsOfUse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            privacyPolicy.paintFlags = privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            restore.paintFlags = restore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onScreenShown()

        setUnderlineFlags()

        // The back press is consumed and routed to toMainScreen instead of popping this fragment,
        // for as long as the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.toMainScreen()
        }

        // Null emissions are ignored, so an earlier selection stays in place.
        viewModel.skuLiveData.observe(viewLifecycleOwner) { it?.let { setPriceInfo(it) } }

        binding.continueWithoutUnlocking.setOnClickListener {
            viewModel.onCancelClicked()
        }

        // With a selected SKU, the purchase starts. Without one, an alert shows only if billing is
        // unavailable; otherwise the tap does nothing.
        binding.continueButton.setOnClickListener {
            val subscription = currentSubscription
            if (subscription != null) {
                viewModel.onContinueClicked(subscription)
                return@setOnClickListener
            }
            if (!viewModel.isBillingAvailable()) {
                showAlertDialog(AlertMessageUi.SignInGooglePlayBySubscription)
            }
        }

        binding.apply {
            termsOfUse.setOnClickListener {
                // The view model is resolved and the event is not reported
                viewModel
                val event = AnalyticsEvent.ACTION_TOU_BTN
                openCustomTabWithUrl("http://company.example/app/terms/en/index.html")
            }

            privacyPolicy.setOnClickListener {
                // The view model is resolved and the event is not reported
                viewModel
                val event = AnalyticsEvent.ACTION_PP_BTN
                openCustomTabWithUrl("http://company.example/app/privacy/en/index.html")
            }

            restore.setOnClickListener { viewModel.onRestoreClicked() }
        }
    }
}
