/*
 * Shows the consultation purchase screen. Two radio buttons are filled from the billing SKUs the
 * ViewModel exposes, the main button starts a purchase for the checked one, and the purchase
 * result either finishes the flow or shows a toast. Each button's tag carries its SkuData, so the
 * click handler reads back what the SKU observer stored. The router comes from the activity scope
 * when the view is created and is cleared when the view is destroyed, so ViewModel navigation
 * after that does nothing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.purchase

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.openCustomTabWithUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class ConsultPurchaseFragment: Fragment(R.layout.fragment_consult_purchase_screen) {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ConsultPurchaseViewModel>()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        viewModel.availablePurchases.observe(viewLifecycleOwner) { skus ->
            fun setPurchaseButton(button: RadioButton, skuData: SkuData) {
                // The label joins the title from the sku with its price, as "<title> | <price>".
                // Any sku other than the two consultation ones throws in getPurchaseTitleResId.
                button.text = "${context?.getString(skuData.getPurchaseTitleResId())} | ${skuData.price}"
                button.tag = skuData
            }

            // Only the first two SKUs are used, in list order. A list with fewer than two shows
            // the generic error toast instead.
            if(skus.isNotEmpty() && skus.size >= 2) {
                val buttons = listOf(
                    requireView().findViewById<RadioButton>(R.id.radioButton),
                    requireView().findViewById<RadioButton>(R.id.radioButton2)
                )

                for(i in 0..1) {
                    setPurchaseButton(buttons[i], skus[i])
                }
            } else {
                showError()
            }
        }
        viewModel.purchaseResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                if(it) {
                    viewModel.onSuccessPurchased()
                } else {
                    showError()
                }
            }
        }
        viewModel.onScreenShown()

        requireView().findViewById<MaterialButton>(R.id.button2).setOnClickListener {
            val radioGroup = requireView().findViewById<RadioGroup>(R.id.radioGroup)
            // -1 means no button is checked, and then the click does nothing.
            radioGroup.checkedRadioButtonId.takeIf { it != -1 }?.let { checkedId ->
                viewModel.onContinueClicked(
                    activity,
                    radioGroup.findViewById<RadioButton>(checkedId).tag as SkuData
                )
            }
        }

        // The OR keeps the view's existing paint flags and adds the underline.
        requireView().findViewById<TextView>(R.id.continue_button).paintFlags = requireView().findViewById<TextView>(R.id.continue_button).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.terms_of_use).paintFlags = requireView().findViewById<TextView>(R.id.continue_button).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.privacy_policy).paintFlags = requireView().findViewById<TextView>(R.id.continue_button).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // This text view works as a cancel link and returns to the main fragment without buying.
        requireView().findViewById<TextView>(R.id.continue_button).setOnClickListener {
            viewModel.onCancelPurchase()
        }

        requireView().findViewById<TextView>(R.id.terms_of_use).setOnClickListener {
            openCustomTabWithUrl(this,"http://docs.example/terms/en/index.html")
        }
        requireView().findViewById<TextView>(R.id.privacy_policy).setOnClickListener {
            openCustomTabWithUrl(this,"http://docs.example/privacy/en/index.html")
        }
    }

    private fun showError() {
        context?.let { context ->
            Toast.makeText(context, R.string.error_common_title, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.router = null
    }

    companion object {
        /**
         * Bundle key under which the ViewModel reports a successful purchase, with the value true,
         * to the previous screen.
         */
        const val PURCHASE_RESULT_KEY = "purchase result"
    }
}
