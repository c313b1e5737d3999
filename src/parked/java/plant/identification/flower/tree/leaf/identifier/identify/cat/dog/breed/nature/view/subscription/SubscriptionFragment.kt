/*
 * Runs the subscription paywall screen: it inflates the layout, wires its buttons to
 * SubscriptionViewModel, and shows the price of one SKU picked from the billing list. Two pieces
 * of state link the observers and the click handlers. setPriceInfo fills currentSubscription from
 * the SKU LiveData, and the continue button and the purchase-success observer read it.
 * fromGalleryCrop is set only when the view-model factory lambda runs. onCreateView touches
 * viewModel first, so the flag is filled before onViewCreated passes it on.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.subscription

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.FirebaseRemoteConfigManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SubscriptionType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSubscriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.openCustomTabWithUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class SubscriptionFragment : BaseFragment(R.layout.fragment_subscription) {

    /**
     * Holds a value only between onCreateView and onDestroyView; using binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentSubscriptionBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled as a side effect of the first viewModel access, from the "from_crop" argument, and
     * false when arguments are absent.
     */
    private var fromGalleryCrop = false

    /**
     * Koin passes image id then tracking id, matching the SubscriptionViewModel constructor order;
     * Bundle.getLong gives 0 for a missing key, so imageId is null only when there are no
     * arguments at all.
     */
    private val viewModel: SubscriptionViewModel by viewModel {
        fromGalleryCrop = arguments?.getBoolean("from_crop") ?: false
        parametersOf(
            arguments?.getLong(IMAGE_ID_KEY),
            arguments?.getString(TRACKING_ID)
        )
    }
    /**
     * The SKU whose price is shown and which the continue button buys; it stays null until a
     * loaded list contains the chosen sku id.
     */
    private var currentSubscription: SkuData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        // This first viewModel access runs the factory lambda, which also sets fromGalleryCrop.
        viewModel.onScreenShown()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The router is assigned here, after construction; the view model calls it through
        // router?., so navigation before this line does nothing.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        setUnderlineFlags()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            viewModel.toMainScreen()
        }

        viewModel.availableSubscriptions.observe(viewLifecycleOwner) { list ->
            if (list != null)
                setPriceInfo(list)
        }

        viewModel.billingRepository.purchasedSuccessLiveData.observe(viewLifecycleOwner) { success ->
            if (success != null) {
                // Any non-null value from the repository triggers navigation, carrying whichever
                // SKU was selected at that moment.
                viewModel.proceedAfterPurchase(currentSubscription, fromGalleryCrop)
            }
        }

        binding.continueWithoutUnlocking.setOnClickListener { viewModel.onCancelClicked() }

        // Without a matched SKU, the alert appears only if billing is unavailable; if billing is
        // available but nothing matched, the tap does nothing.
        binding.continueButton.setOnClickListener {
            val current = currentSubscription
            if (current != null) {
                // activity!! throws if the fragment is detached when the click arrives.
                viewModel.onContinueClicked(activity!!, current)
            } else {
                if (!viewModel.billingRepository.isBillingAvailable()) {
                    showSignInAlert()
                }
            }
        }

        binding.termsOfUse.setOnClickListener {
            viewModel.sendEvent(AnalyticsEvent.ACTION_TOU_BTN)
            openCustomTabWithUrl("http://legal.example/wtplant-andr/terms/en/index.html")
        }
        binding.privacyPolicy.setOnClickListener {
            viewModel.sendEvent(AnalyticsEvent.ACTION_PP_BTN)
            openCustomTabWithUrl("http://legal.example/wtplant-andr/privacy/en/index.html")
        }
        binding.restore.setOnClickListener { viewModel.onRestoreClicked() }
    }

    private fun showSignInAlert() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.add_google_account))
        builder.setPositiveButton(android.R.string.ok, null)
        builder.show()
    }

    private fun setUnderlineFlags() {
        // OR-ing keeps the flags the view already has and adds only the underline.
        binding.termsOfUse.paintFlags = binding.termsOfUse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicy.paintFlags =
            binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.restore.paintFlags = binding.restore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Picks the SKU type, with the short test subscription taking priority over the remote-config
     * value, then looks it up by id. For example, if the type's id equals a listed sku with price
     * "$5", the label receives "$5/year" through the subscription_price format. When fromInt
     * yields null, currentSubscription keeps its old value; when no sku matches, it becomes null.
     */
    private fun setPriceInfo(list: List<SkuData>) {
        val type = if (viewModel.isShowShortSubscription()) {
            val type = SubscriptionType.TEST_SHORT_SUBSCRIPTION
            type
        } else {
            SubscriptionType.fromInt(FirebaseRemoteConfigManager.showPurchaseType)
        }

        type?.id?.let { id ->
            currentSubscription = list.find { it.sku == id }
            currentSubscription?.let {
                val price = "${it.price}/year"
                binding.priceInfo.text = String.format(getString(R.string.subscription_price), price)
            }
        }
    }

    /**
     * These keys are shared with SubscriptionViewModel, which writes them into navigation bundles.
     */
    companion object {
        const val IMAGE_ID_KEY = "image id from database"
        const val TRACKING_ID = "tracking id"
        const val PURCHASE_SUCCESS = "purchase success"

    }
}
