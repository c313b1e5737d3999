/*
 * Shows a purchase screen with two product radio buttons, each paired by index with a discount
 * badge. Product data observed from the view model fills each button with a spanned label and
 * stores its sku in the button's tag. The call-to-action button reads the sku of the checked
 * button and hands it, with the activity, to the view model. Purchase results are collected while
 * the view is at least started: success goes to the view model, and failure shows a toast.
 */
package org.belrelix.wtplant.app.view.consult.purchase

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlin.math.max
import kotlin.math.roundToInt

import kotlinx.coroutines.flow.collect

import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.consult.purchase.model.ProductUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.getSp
import org.belrelix.wtplant.app.view.util.span.EmptySpaceSpan
import org.belrelix.wtplant.app.view.util.toCharSequence
import org.koin.androidx.viewmodel.ext.android.viewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultPurchaseScreenBinding

class ConsultPurchaseFragment : Fragment(R.layout.fragment_consult_purchase_screen) {
    private val binding by viewBinding(FragmentConsultPurchaseScreenBinding::bind)
    internal val viewModel by viewModel<ConsultPurchaseViewModel>()

    private var productButtons: List<RadioButton> = emptyList()
    private var discountBadges: List<TextView> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The router is set here and cleared in onDestroyView, so the view model holds it only
        // while this view exists.
        viewModel.router = (requireActivity() as MainActivity).mainRouter

        // Buttons and badges are matched by position: product i fills button i and badge i.
        productButtons = listOf(
            binding.firstProductButton,
            binding.secondProductButton,
        )
        discountBadges = listOf(
            binding.firstDiscountBadge,
            binding.secondDiscountBadge,
        )
        binding.continueButton.paintFlags =
            binding.continueButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.termsOfUse.paintFlags =
            binding.termsOfUse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicy.paintFlags =
            binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        setupListeners()
        setupObservers()

        // This runs after the observers are registered, so data that the call produces reaches
        // them.
        viewModel.onScreenShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.router = null
    }

    private fun onSkuDataUpdated(productsUi: List<ProductUi>) {
        // If there are fewer products than buttons, the labels are left unchanged and only a toast
        // is shown; products beyond the button count are ignored.
        if (productsUi.size < productButtons.size) {
            showError()
            return
        }

        // Widest product name, so that all prices line up
        var buttonWidth = 0f
        // Each title is measured with its button's paint, the same way updateProductButton
        // measures textWidth, so the two widths can be compared directly.
        productButtons.forEachIndexed { i, button ->
            buttonWidth = max(buttonWidth, button.paint.measureText(productsUi[i].productName.toCharSequence(requireContext()).toString()))
        }
        productButtons.forEachIndexed { index, button ->
            val badges = discountBadges[index]
            val productFeatures = productsUi[index]
            updateProductButton(button, badges, productFeatures, buttonWidth)
        }
    }

    private fun setupListeners() = with(binding) {
        ctaButton.setOnClickListener {
            // The sku comes from the tag set in updateProductButton. With no button checked, or
            // before products have loaded, the tap does nothing.
            val checkedButton = productButtons.firstOrNull { button -> button.isChecked }
            val sku = checkedButton?.tag as String?
            sku?.let {
                viewModel.onContinueClicked(requireActivity(), it)
            }
        }

        // Checking one button unchecks all the others through updateButtonsState. The uncheck
        // events that this fires are ignored because isChecked is false.
        productButtons.forEach { button ->
            button.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) updateButtonsState(buttonView)
            }
        }

        continueButton.setOnClickListener {
            viewModel.onCancelPurchase()
        }

        termsOfUse.setOnClickListener { openCustomTabWithUrl(this@ConsultPurchaseFragment, "http://vendor.example/app/terms/en/index.html") }
        privacyPolicy.setOnClickListener { openCustomTabWithUrl(this@ConsultPurchaseFragment, "http://vendor.example/app/privacy/en/index.html") }
    }

    private fun setupObservers() {
        viewModel.availableProducts.observe(viewLifecycleOwner) { products ->
            onSkuDataUpdated(products)
        }
        // Collection pauses below STARTED, so the toast and the success handling happen only while
        // the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.purchaseResult.collect { success ->
                if (success) viewModel.onSuccessPurchased()
                else showError()
            }
        }
    }

    /**
     * One generic error toast is used both for a short product list and for a failed purchase.
     */
    internal fun showError() = Toast.makeText(
        requireContext(),
        R.string.error_common_title,
        Toast.LENGTH_SHORT,
    ).show()

    /**
     * Buttons are matched by view id, so the button passed in is set to checked and every other
     * button is cleared.
     */
    private fun updateButtonsState(checkedButton: CompoundButton) = productButtons.forEach {
        it.isChecked = it.id == checkedButton.id
    }

    private fun updateProductButton(
        button: RadioButton,
        discountBadge: TextView,
        productsUi: ProductUi,
        buttonWidth: Float,
    ) {
        // The text is "title | price". If the title has length L, index L is the first space, L+1
        // is the bar, L+2 is the second space, and the price starts at L+3.
        val title = productsUi.productName.toCharSequence(requireContext())
        val price = productsUi.productPrice.toCharSequence(requireContext())

        val textWidth = button.paint.measureText(title.toString())
        val buttonText = "$title | $price"
        val spannableStringBuilder = SpannableStringBuilder(buttonText)

        // The price is drawn at 12sp and in white, while the title keeps the button's own style.
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(12.getSp().roundToInt()),
            title.length + 3,
            spannableStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.white)),
            title.length + 3,
            spannableStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // The first space gets a width of 20dp plus the gap to the widest title. For example, with
        // a widest title of 150px and this title at 120px, the width is 20dp plus 30px, so the
        // dividers and prices start at the same x on every button.
        spannableStringBuilder.setSpan(
            EmptySpaceSpan((20.getDp() + (buttonWidth - textWidth)).roundToInt()),
            title.length,
            title.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // The second space, just before the price, gets a fixed 22dp width.
        spannableStringBuilder.setSpan(
            EmptySpaceSpan(22.getDp().roundToInt()),
            title.length + 3 - 1,
            title.length + 3,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // The bar character is replaced by the divider drawable, sized 1dp wide and 10dp high and
        // aligned to the baseline.
        spannableStringBuilder.setSpan(
            ImageSpan(
                requireContext().getDrawable(R.drawable.consult_price_divider)!!.apply {
                    val divHeight = 10.getDp().roundToInt()
                    setBounds(0,0, 1.getDp().roundToInt(), divHeight)
                },
                DynamicDrawableSpan.ALIGN_BASELINE,
            ),
            title.length + 1,
            title.length + 3 - 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        button.text = spannableStringBuilder
        // The sku is stored in the tag so the call-to-action listener can read it back from
        // whichever button is checked.
        button.tag = productsUi.sku

        discountBadge.isVisible = productsUi.shouldDisplayDiscountBadge
        // The badge text is set even when the badge is hidden.
        discountBadge.text = requireContext().getString(R.string.consult_purchase_discount_badge, productsUi.discount)
    }

    companion object {
        const val PURCHASE_RESULT_KEY: String = "purchase result"
    }
}
