/*
 * Fills a subscription layout from the view's style attributes once, in init, and is then driven
 * from outside. Setters put in the price, description and switch texts. setTrialSelected keeps the
 * switch, its label and the continue button's text in step. Two listener setters report switch
 * changes and button clicks. The link views are handed to BaseSubsBlockView through overridden
 * properties.
 */
package org.belrelix.wtplant.app.view.widget.subs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewDefaultSubsBlockBinding

/**
 * The subscription block of a banner page: the price and its description, the free trial switch,
 * the continue button and the terms and privacy links.
 */
class DefaultSubsBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseSubsBlockView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing this as the parent attaches the inflated layout to this view at once, so the bound
     * views exist before init writes into them.
     */
    private val binding = ViewDefaultSubsBlockBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These initializers run after binding, in declaration order, so they can read it. They supply
     * the base class's link views from this layout.
     */
    override val termsOfUse: TextView = binding.termsOfUse
    override val privacyPolicy: TextView = binding.privacyPolicy
    override val linksDivider: TextView = binding.divider

    /**
     * Switch texts for the trial off and on, when the style gives them.
     */
    private var textTrialDisabled: CharSequence? = null
    private var textTrialEnabled: CharSequence? = null

    init {
        // setupLinks runs before any attribute is read; the links' colour is applied later through
        // setupLinksColor.
        setupLinks()
        context.obtainStyledAttributes(attrs, R.styleable.DefaultSubsBlockView, defStyleAttr, defStyleRes).apply {
            // Every colour attribute falls back to white when the style leaves it out.
            val controlsColor = getColor(R.styleable.DefaultSubsBlockView_controlsColor, Color.WHITE)
            binding.continueButton.backgroundTintList = ColorStateList.valueOf(controlsColor)
            binding.price.setTextColor(getColor(R.styleable.DefaultSubsBlockView_textPriceColor, Color.WHITE))
            binding.priceDescription.setTextColor(
                getColor(R.styleable.DefaultSubsBlockView_textPriceDescriptionColor, Color.WHITE)
            )
            // The switch label reuses the price-description colour attribute; it has no attribute
            // of its own.
            binding.freeTrialSwitch.setTextColor(
                getColor(R.styleable.DefaultSubsBlockView_textPriceDescriptionColor, Color.WHITE)
            )
            setupLinksColor(getColor(R.styleable.DefaultSubsBlockView_textTermAndPrivacyColor, Color.WHITE))
            // getText gives null when the attribute is absent. setTrialSelected then leaves the
            // switch text as it is.
            textTrialDisabled = getText(R.styleable.DefaultSubsBlockView_textTrialDisabled)
            textTrialEnabled = getText(R.styleable.DefaultSubsBlockView_textTrialEnabled)
            // Only value 0 applies the default switch colours; any other leaves the theme's.
            if (getInt(R.styleable.DefaultSubsBlockView_switchColorScheme, 0) == 0) {
                setupSwitchColors(binding.freeTrialSwitch)
            }
            // recycle must come after the last read from the TypedArray; nothing may read it
            // afterwards.
            recycle()
        }
        setupContinueBtnArrowAnimation(binding.arrowIcon)
    }

    fun setPriceText(text: CharSequence) {
        binding.price.text = text
    }

    fun setPriceText(text: TextUi) {
        // Unlike the CharSequence overload, which sets the text as given, this one resolves the
        // TextUi through toStyledCharSequence with this view's context.
        binding.price.text = text.toStyledCharSequence(context)
    }

    fun setPriceDescriptionText(text: TextUi) {
        binding.priceDescription.text = text.toStyledCharSequence(context)
    }

    fun setTrialSwitchText(text: TextUi) {
        binding.freeTrialSwitch.text = text.toStyledCharSequence(context)
    }

    /**
     * Without a trial the switch is hidden (keeping its space) and disabled.
     */
    fun setHasTrialSwitch(hasTrial: Boolean) {
        binding.freeTrialSwitch.visibility = if (hasTrial) VISIBLE else INVISIBLE
        binding.freeTrialSwitch.isEnabled = hasTrial
    }

    /**
     * Setting the switch fires the trial listener only when its state changes.
     */
    fun setTrialSelected(isTrialSelected: Boolean) {
        // Call order matters: when the style supplied both trial texts, this call overwrites any
        // label set through setTrialSwitchText; without them, that label stays.
        binding.freeTrialSwitch.isChecked = isTrialSelected
        (if (isTrialSelected) textTrialEnabled else textTrialDisabled)?.let { binding.freeTrialSwitch.text = it }
        binding.continueButton.setText(
            if (isTrialSelected) R.string.continue_subscription_with_trial else R.string.continue_subscription
        )
    }

    fun setOnTrialSelectedChangeListener(listener: (isChecked: Boolean) -> Unit) {
        // Only the last listener is kept. Changes made by setTrialSelected reach it too, but
        // calling setTrialSelected from inside it with the same value does not trigger it again.
        binding.freeTrialSwitch.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }

    fun setContinueButtonListener(listener: () -> Unit) {
        // Only the last click listener set here is kept.
        binding.continueButton.setOnClickListener { listener() }
    }
}
