/*
 * Shows a purchase screen where the user picks one of two consultation products with radio buttons
 * and confirms the choice with the call-to-action button, which sends the picked index to the view
 * model. setupView puts the buttons and discount badges into lists before setupListeners runs, so
 * the listeners reach every button. setupData collects availableConsultations while the view is at
 * least STARTED. Each emission first measures the widest product name, then rebuilds each button's
 * styled label, badge and index tag. Checking a button unchecks the others by id, so only one
 * stays selected.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.purchase

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.purchase.model.ConsultationUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.getSp
import org.belrelix.wtplant.app.view.util.extensions.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.span.EmptySpaceSpan

import org.koin.androidx.viewmodel.ext.android.viewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultPurchaseScreenBinding

class ConsultPurchaseFragment : BaseFragment<ConsultPurchaseViewModel>(
    layoutId = R.layout.fragment_consult_purchase_screen
) {

    override val binding by viewBinding(FragmentConsultPurchaseScreenBinding::bind)

    override val viewModel: ConsultPurchaseViewModel by viewModel()

    /**
     * Empty until setupView fills it, so list-based listeners and data updates touch no buttons
     * before then.
     */
    private var productButtons = listOf<RadioButton>()
    /**
     * Kept in step with productButtons: the badge at index i belongs to the button at index i.
     */
    private var discountBadges = listOf<TextView>()

    //region Event Handlers
    private fun onContinueClicked(view: View) {
        // Null when nothing is checked yet, for example before the first pick, and then the tap is
        // ignored.
        val selectedButton = productButtons.firstOrNull { button -> button.isChecked }
        // Requires a checked button whose tag was set in updateProductButton; otherwise the tap
        // is ignored.
        val position = selectedButton?.tag as? Int ?: return
        viewModel.onContinueClicked(position)
    }

    private fun onProductSelected(view: CompoundButton, isChecked: Boolean) {
        // The unchecked events come from updateButtonsState clearing the other buttons, so
        // ignoring them stops the update from running again for each one it clears.
        if (!isChecked) return
        updateButtonsState(activeButton = view)
    }

    private fun onBackClicked(view: View) {
        viewModel.onBackPressed()
    }

    private fun onTermsClicked(view: View) {
        openCustomTabWithUrl("http://legal.example/app_android/terms/en/index.html")
    }

    private fun onPrivacyPolicyClicked(view: View) {
        openCustomTabWithUrl("http://legal.example/app_android/privacy/en/index.html")
    }
    //endregion

    //region Events Handling
    private fun setupListeners() = with(binding) {
        ctaButton.setOnClickListener(::onContinueClicked)

        productButtons.forEach { radioButton ->
            radioButton.setOnCheckedChangeListener(::onProductSelected)
        }

        continueButton.setOnClickListener(::onBackClicked)
        termsOfUse.setOnClickListener(::onTermsClicked)
        privacyPolicy.setOnClickListener(::onPrivacyPolicyClicked)
    }

    private fun showError() {
        Toast.makeText(requireContext(), R.string.error_common_title, Toast.LENGTH_SHORT).show()
    }

    private fun updateButtonsState(activeButton: CompoundButton) {
        productButtons.forEach { button ->
            button.isChecked = button.id == activeButton.id
        }
    }

    private fun updateProductButton(
        radioButton: RadioButton,
        discountBadge: TextView,
        consultation: ConsultationUi,
        position: Int,
        maxNameWidth: Float
    ) {
        val productName = consultation.productName.toCharSequence(requireContext())
        val productPrice = consultation.productPrice.toCharSequence(requireContext())

        // Measured with the button's own paint, as onConsultationsDataUpdated measures
        // maxNameWidth, so the padding below is zero for the widest name.
        val productNameWidth = radioButton.paint.measureText(productName.toString())

        // The separator characters are replaced by spans: gap, divider image, gap
        val buttonText = productName.toString() + " | " + productPrice
        val spannableString = SpannableStringBuilder(buttonText)

        // The offset skips the name and the three characters of " | ", so the 12sp size and the
        // white color apply only to the price. With a 5-character name, the price starts at index
        // 8.
        spannableString.setSpan(
            AbsoluteSizeSpan(getSp(12).roundToInt()),
            productName.length + 3,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.white)),
            productName.length + 3,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Pads shorter names so that dividers and prices line up across buttons. If maxNameWidth
        // is 120px and this name is 90px, the first space becomes 20dp plus 30px wide.
        val distToAdd = getDp(20) + (maxNameWidth - productNameWidth)
        spannableString.setSpan(
            EmptySpaceSpan((distToAdd).roundToInt()),
            productName.length,
            productName.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The second space, after the divider, gets a fixed 22dp gap whatever the name's width.
        spannableString.setSpan(
            EmptySpaceSpan((getDp(22)).roundToInt()),
            productName.length + 2,
            productName.length + 3,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val vectorDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.consult_price_divider)!!
        vectorDrawable.setBounds(0, 0, getDp(1).roundToInt(), getDp(10).roundToInt())

        spannableString.setSpan(
            ImageSpan(vectorDrawable, ImageSpan.ALIGN_BASELINE),
            productName.length + 1,
            productName.length + 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        radioButton.text = spannableString
        // The index into the data list, read back by onContinueClicked when the call-to-action is
        // tapped.
        radioButton.tag = position

        // The text below is set even when the badge is hidden.
        discountBadge.isVisible = consultation.shouldDisplayDiscountBadge
        discountBadge.text =
            requireContext().getString(R.string.consult_purchase_discount_badge, consultation.discount)
    }
    //endregion

    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(@IdRes actionId: Int) = Unit

    override fun setupView() {
        super.setupView()
        productButtons = listOf(
            binding.firstProductButton,
            binding.secondProductButton
        )

        discountBadges = listOf(
            binding.firstDiscountBadge,
            binding.secondDiscountBadge
        )

        // OR-ing keeps the view's existing paint flags and only adds underlining.
        binding.continueButton.paintFlags = binding.continueButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.termsOfUse.paintFlags = binding.termsOfUse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicy.paintFlags = binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        setupListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so the view model hears of the screen again if the view is
        // recreated.
        viewModel.onScreenShown()
    }

    override fun setupData() {
        super.setupData()
        // Scoped to the view lifecycle so collection ends when the view is destroyed.
        // flowWithLifecycle also pauses it below STARTED and restarts it on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.availableConsultations
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::onConsultationsDataUpdated)
        }
    }

    private fun onConsultationsDataUpdated(data: List<ConsultationUi>) {
        // With fewer items than buttons, data[idx] below would go out of range, so the buttons
        // stay unchanged and a toast is shown. Extra items beyond the button count are ignored.
        if (data.size < productButtons.size) {
            showError()
            return
        }

        var maxNameWidth = 0F
        // The first pass finds the widest name so the second pass can pad every label to it. Names
        // measuring 90px and 120px give a maxNameWidth of 120px.
        productButtons.forEachIndexed { idx, button ->
            val textData = data[idx].productName.toCharSequence(requireContext())
            maxNameWidth = maxOf(maxNameWidth, button.paint.measureText(textData.toString()))
        }

        productButtons.forEachIndexed { idx, button ->
            updateProductButton(
                radioButton = button,
                discountBadge = discountBadges[idx],
                consultation = data[idx],
                position = idx,
                maxNameWidth = maxNameWidth
            )
        }
    }
}
