/*
 * Shared base for subscription onboarding holders. It builds styled price text and a two-link
 * "terms | privacy" line, restyles annotated text, and runs a looping arrow nudge. Styling goes
 * through three decorator interfaces, and subclasses can override any of the open decorator
 * properties. Every helper reads its color from a decorator, so a subclass changes its look
 * without rewriting the builders.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import android.animation.ObjectAnimator
import android.graphics.Typeface.BOLD
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.annotation.ColorInt

import org.belrelix.wtplant.app.view.onboarding.model.LinkUi
import org.belrelix.wtplant.app.view.onboarding.model.SubscriptionUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.toCharSequence
import org.belrelix.wtplant.app.view.util.toSpan

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import diffadapter.DiffEntry
import diffadapter.EntryViewHolder

abstract class BaseSubscriptionPageViewHolder<T : DiffEntry>(itemView: View) : EntryViewHolder<T>(itemView) {

    /**
     * Keeps the interface's default bolding.
     */
    open val priceTextDecorator: IPriceTextDecorator = object : IPriceTextDecorator {}
    /**
     * The default text and link decorators take their color from
     * onboarding_sub_default_text_color, read from the item view's context when the holder is
     * built.
     */
    open val textDecorator: ITextDecorator = object : ITextDecorator {
        override val textColor: Int = itemView.context.getColor(
            R.color.onboarding_sub_default_text_color
        )
    }
    open val termsAndPrivacyDecorator: ITermsAndPrivacyDecorator = object : ITermsAndPrivacyDecorator {
        override val textColor: Int = itemView.context.getColor(
            R.color.onboarding_sub_default_text_color
        )
    }

    /**
     * Bolds the first place where the price value appears inside the full price text. For example,
     * "$4.99" inside "Then $4.99/week" starts at index 5, so chars 5 to 10 become bold.
     */
    interface IPriceTextDecorator {
        fun applyStyles(priceValue: CharSequence, priceText: CharSequence): SpannableString {
            val start = priceText.indexOf(string = priceValue.toString())
            return SpannableString(priceText)
                .also { str ->
                    str.setSpan(
                        StyleSpan(BOLD),
                        start,
                        start + priceValue.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
        }
    }

    /**
     * Open, so a subclass can restyle a TextView. By default the work goes to textDecorator.
     */
    open fun TextView.applyTextStyles() {
        textDecorator.applyStyles(view = this)
    }

    /**
     * When a trial is selected, the template gets both the price and the trial period. Otherwise
     * it gets only the price. In both cases the price inside the result is then bolded.
     */
    fun buildPriceText(subscriptionUi: SubscriptionUi): CharSequence {
        val priceValue = subscriptionUi.price
            .toCharSequence(context)
        val priceText = if (subscriptionUi.trialSelected) {
            subscriptionUi.priceTemplate.toCharSequence(
                context, priceValue, subscriptionUi.trialPeriod
            )
        } else {
            subscriptionUi.priceTemplate
                .toCharSequence(context, priceValue)
        }
        return priceTextDecorator.applyStyles(priceValue, priceText)
    }

    /**
     * Joins the two link titles as "terms | privacy" and makes each title its own clickable,
     * colored range. Clicks pass the link's URL to openLinkAction.
     */
    fun buildTermsAndPrivacyText(
        terms: LinkUi, privacy: LinkUi,
        openLinkAction: (String) -> Unit
    ): CharSequence {
        val termsTitle = terms.text
            .toCharSequence(context)
        val privacyTitle = privacy.text
            .toCharSequence(context)
        val separator = " | "
        return SpannableString("$termsTitle$separator$privacyTitle")
            .also { str ->
                termsAndPrivacyDecorator.applyLink(
                    spannable = str,
                    startIndex = 0,
                    endIndex = termsTitle.length,
                    link = terms.url,
                    openLinkAction = openLinkAction
                )
                // The privacy range runs from the first match of its title to the end of the
                // string. For example, in "Terms | Privacy" that is 8 to 15, and the terms range
                // is 0 to 5.
                termsAndPrivacyDecorator.applyLink(
                    spannable = str,
                    startIndex = str.indexOf(
                        string = privacyTitle.toString(),
                        startIndex = 0,
                        ignoreCase = false
                    ),
                    endIndex = str.length,
                    link = privacy.url,
                    openLinkAction = openLinkAction
                )
            }
    }

    /**
     * Supplies the link color. Its default applyLink puts a click span and a color span on the
     * same range.
     */
    interface ITermsAndPrivacyDecorator {
        @get:ColorInt
        val textColor: Int

        fun applyLink(
            spannable: Spannable,
            startIndex: Int,
            endIndex: Int,
            link: String,
            openLinkAction: (String) -> Unit
        ) {
            // The click span sends its own link to the callback, so each range opens its own URL.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openLinkAction(link)
                }
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(textColor),
                startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Supplies the color used to turn Annotation spans in a TextView's text into visible styles.
     */
    interface ITextDecorator {
        @get:ColorInt
        val textColor: Int

        /**
         * Copies the view's current text and finds every Annotation span in it. toSpan turns each
         * one into a span with the decorator color, applied over the annotation's own range. A
         * null result leaves that annotation unstyled. The restyled copy is then set back on the
         * view.
         */
        fun applyStyles(view: TextView) {
            val spannableString = SpannableString(view.text)
            val annotationsList = spannableString.getSpans(0, spannableString.length, Annotation::class.java)
            for (annotation in annotationsList) {
                val selectedSpan = annotation.toSpan(textColor) ?: continue
                spannableString.setSpan(
                    selectedSpan,
                    spannableString.getSpanStart(annotation),
                    spannableString.getSpanEnd(annotation),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            view.text = spannableString
        }
    }

    /**
     * Starts right away and moves the view along X from 0 to 8.getDp() over 1100 ms, reversing
     * direction and repeating forever.
     */
    fun View.setupArrowAnimation() {
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 8.getDp())
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 1100
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                start()
            }
    }
}
