/*
 * Builds a subscription picker from view binding: a weekly card, a yearly card, an optional
 * free-trial switch card and a continue button, inflated into this view. The init block reads
 * styled attributes once into the color fields and applies the initial weekly/yearly selection.
 * Later, setSubsSelectedState and setTrialSelectedState restyle the cards from those stored
 * colors. Card clicks and switch toggles are only forwarded to host callbacks, and none of these
 * handlers change the selection here. The host must call the two set…SelectedState methods to
 * reflect a choice, and fills card texts through updateWeeklyCard and updateYearlyCard.
 */
package org.belrelix.wtplant.app.view.widget.subs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import org.belrelix.wtplant.app.view.util.dp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewSelectiveSubsBlockBinding

class SelectiveSubsBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseSubsBlockView(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's children become children of this view. It
     * is declared first because the overridden link views and the init block read from it, and
     * Kotlin runs property initializers and init blocks in declaration order.
     */
    private val binding: ViewSelectiveSubsBlockBinding =
        ViewSelectiveSubsBlockBinding.inflate(LayoutInflater.from(context), this)
    override val termsOfUse: TextView = binding.termsOfUse
    override val privacyPolicy: TextView = binding.privacyPolicy
    override val linksDivider: TextView = binding.divider

    /**
     * These defaults are assigned before the init block runs, so applyStyles overwrites them. If
     * the init block were moved above these fields, their initializers would reset the styled
     * colors back to these defaults.
     */
    private var cardBgColor: Int = Color.BLACK
    private var cardBgColorSelected: Int = Color.BLACK
    private var trialCardBgColor: Int = Color.BLACK
    /**
     * A value of 0 means no stroke: setTrialSelectedState gives the trial card a zero stroke width
     * whenever the matching stroke color is 0.
     */
    private var trialCardStrokeColor: Int = 0
    private var trialCardStrokeColorSelected: Int = 0
    private var trialCardBgColorSelected: Int = Color.BLACK

    init {
        setupLinks()

        applyStyles(attrs, defStyleAttr, defStyleRes)

        setupContinueBtnArrowAnimation(binding.arrowIcon)
    }

    private fun applyStyles(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SelectiveSubsBlockView,
            defStyleAttr,
            defStyleRes
        )
        with(binding) {
            // Fallbacks chain: if only cardBgColor is styled, the unselected trial card uses that
            // same color. If nothing is styled, every card background is black.
            cardBgColor = typedArray.getColor(R.styleable.SelectiveSubsBlockView_cardBgColor, Color.BLACK)
            cardBgColorSelected = typedArray.getColor(R.styleable.SelectiveSubsBlockView_cardBgColorSelected, Color.BLACK)
            trialCardBgColor = typedArray.getColor(R.styleable.SelectiveSubsBlockView_trialCardBgColor, cardBgColor)
            trialCardBgColorSelected = typedArray.getColor(R.styleable.SelectiveSubsBlockView_trialCardBgColorSelected, cardBgColorSelected)
            val cardStrokeColorSelected = typedArray.getColor(R.styleable.SelectiveSubsBlockView_cardStrokeColorSelected, Color.WHITE)
            trialCardStrokeColor = typedArray.getColor(R.styleable.SelectiveSubsBlockView_trialCardStrokeColor, 0)
            trialCardStrokeColorSelected = typedArray.getColor(R.styleable.SelectiveSubsBlockView_trialCardStrokeColorSelected, 0)
            // Both plan cards share one stroke color, and setSubsSelectedState shows it only on
            // the selected card by giving that card a non-zero stroke width.
            weeklySubsCard.setStrokeColor(cardStrokeColorSelected)
            yearlySubsCard.setStrokeColor(cardStrokeColorSelected)
            val cardTextColor = typedArray.getColor(R.styleable.SelectiveSubsBlockView_cardTextColor, Color.WHITE)
            freeTrialSwitchText.setTextColor(cardTextColor)
            weeklySubsTitle.setTextColor(cardTextColor)
            yearlySubsTitle.setTextColor(cardTextColor)
            yearlySubsSubtitle.setTextColor(cardTextColor)
            val cardPriceTextColor = typedArray.getColor(R.styleable.SelectiveSubsBlockView_cardPriceTextColor, cardTextColor)
            freeTrialSwitchSubText.setTextColor(cardPriceTextColor)
            weeklySubsPrice.setTextColor(cardPriceTextColor)
            yearlySubsPrice.setTextColor(cardPriceTextColor)
            val cardRadioButtonTint = typedArray.getColor(R.styleable.SelectiveSubsBlockView_cardRadioButtonTint, Color.WHITE)
            weeklySubsRadioBtn.buttonTintList = ColorStateList.valueOf(cardRadioButtonTint)
            yearlySubsRadioBtn.buttonTintList = ColorStateList.valueOf(cardRadioButtonTint)
            continueBtn.backgroundTintList = ColorStateList.valueOf(typedArray.getColor(R.styleable.SelectiveSubsBlockView_continueBtnColor, Color.WHITE))

            val linksColor = typedArray.getColor(R.styleable.SelectiveSubsBlockView_linksColor, Color.WHITE)
            setupLinksColor(linksColor)

            // This reads the four background fields assigned above, so it must stay after them.
            // Otherwise the initial selection would be drawn in black.
            val isWeeklySelected = typedArray.getBoolean(R.styleable.SelectiveSubsBlockView_isWeeklySelected, false)
            setSubsSelectedState(isWeeklySelected)

            // Only attribute value 0, which is also the default, maps to a scheme. Any other value
            // leaves the switch colors untouched.
            val colorScheme = when (typedArray.getInt(R.styleable.SelectiveSubsBlockView_switchColorScheme, 0)) {
                0 -> SwitchColorScheme()
                else -> null
            }
            colorScheme?.let { setupSwitchColors(freeTrialSwitch, it) }
        }

        // Called only after every attribute read; reading the typed array after recycle is not
        // allowed.
        typedArray.recycle()
    }

    fun setContinueButtonListener(listener: () -> Unit) {
        binding.continueBtn.setOnClickListener { listener() }
    }

    fun setHasTrialSwitch(hasTrial: Boolean) {
        // INVISIBLE keeps the card's space in the layout, so the views below do not move when the
        // trial is hidden.
        binding.freeTrialSwitchCard.visibility = if (hasTrial) VISIBLE else INVISIBLE
        binding.freeTrialSwitchCard.isEnabled = hasTrial
    }

    fun setOnTrialSelectedChangeListener(listener: (isChecked: Boolean) -> Unit) {
        // CompoundButton also fires this listener when setTrialSelectedState changes isChecked
        // from code. The listener sees programmatic changes as well as user taps.
        binding.freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }

    /**
     * Exactly one plan is marked. For example, true checks the weekly radio button and gives the
     * weekly card a 1.dp stroke and the selected background. The yearly card gets a zero stroke
     * and the plain background; false mirrors this.
     */
    fun setSubsSelectedState(isWeeklySelected: Boolean) {
        with(binding) {
            weeklySubsRadioBtn.isChecked = isWeeklySelected
            yearlySubsRadioBtn.isChecked = !isWeeklySelected
            weeklySubsCard.strokeWidth = if (isWeeklySelected) 1.dp.toInt() else 0
            yearlySubsCard.strokeWidth = if (isWeeklySelected) 0 else 1.dp.toInt()
            weeklySubsCard.setCardBackgroundColor(if (isWeeklySelected) cardBgColorSelected else cardBgColor)
            yearlySubsCard.setCardBackgroundColor(if (isWeeklySelected) cardBgColor else cardBgColorSelected)
        }
    }

    /**
     * Restyles the trial card, its texts and the continue button label together so they stay
     * consistent. For example, with the default trialCardStrokeColor of 0, an unselected trial
     * card has a stroke width of 0.
     */
    fun setTrialSelectedState(isTrialSelected: Boolean) {
        with(binding) {
            freeTrialSwitch.isChecked = isTrialSelected
            freeTrialSwitchCard.strokeWidth = if (isTrialSelected) {
                if (trialCardStrokeColorSelected == 0) 0 else 1.dp.toInt()
            } else {
                if (trialCardStrokeColor == 0) 0 else 1.dp.toInt()
            }
            freeTrialSwitchCard.setStrokeColor(if (isTrialSelected) trialCardStrokeColorSelected else trialCardStrokeColor)
            freeTrialSwitchCard.setCardBackgroundColor(if (isTrialSelected) trialCardBgColorSelected else trialCardBgColor)
            freeTrialSwitchText.setText(
                if (isTrialSelected) R.string.onboarding_step_subs_trial_enabled
                else R.string.onboarding_step_subs_enable_trial
            )
            // GONE rather than INVISIBLE, so the price line takes no space while the trial is off.
            freeTrialSwitchSubText.visibility = if (isTrialSelected) VISIBLE else GONE
            continueBtn.setText(
                if (isTrialSelected) R.string.continue_subscription_with_trial
                else R.string.continue_subscription
            )
        }
    }

    fun setWeeklySubsCardClickListener(listener: () -> Unit) {
        binding.weeklySubsCard.setOnClickListener { listener() }
    }

    fun setYearlySubsCardClickListener(listener: () -> Unit) {
        binding.yearlySubsCard.setOnClickListener { listener() }
    }

    fun updateWeeklyCard(title: CharSequence, price: CharSequence) {
        with(binding) {
            weeklySubsTitle.text = title
            weeklySubsPrice.text = price
        }
    }

    fun updateYearlyCard(title: CharSequence, subtitle: CharSequence?, price: CharSequence) {
        with(binding) {
            yearlySubsTitle.text = title
            yearlySubsSubtitle.text = subtitle
            // A null subtitle hides the view instead of leaving an empty line.
            yearlySubsSubtitle.isVisible = subtitle != null
            yearlySubsPrice.text = price
        }
    }
}
