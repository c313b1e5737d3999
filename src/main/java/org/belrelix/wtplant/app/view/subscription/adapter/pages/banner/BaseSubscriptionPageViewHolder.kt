/*
 * Builds the styled text that subscription banner pages show, and lets each subclass change the
 * styling by overriding one of three decorator properties. The view holder's helpers turn string
 * resources and price models into CharSequences, then hand them to a decorator for spans: bold for
 * price values, colored clickable spans for links, and annotation-based styling for plain labels.
 * The price helpers resolve a price string and its template, then bold the price wherever it
 * appears inside the template. Link and label styling use the colors fixed when the decorators are
 * created.
 */
package org.belrelix.wtplant.app.view.subscription.adapter.pages.banner

import android.graphics.Typeface
import android.text.Annotation
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

import org.belrelix.wtplant.app.view.subscription.adapter.BaseDynamicSubscriptionBannerViewHolder
import org.belrelix.wtplant.app.view.subscription.model.DefaultBannerUi
import org.belrelix.wtplant.app.view.subscription.model.SelectiveBannerUi
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.extensions.setAnnotationAsSpan
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

/**
 * Base for banner pages whose UI model is a SubsPageUi subtype; subclasses supply views and
 * binding and reuse the text helpers.
 */
abstract class BaseSubscriptionPageViewHolder<T : SubsPageUi>(
    binding: ViewBinding
) : BaseDynamicSubscriptionBannerViewHolder<T>(binding) {
    
    /**
     * Default label styling: annotations get the default subscription text color, and no caps
     * filter is added.
     */
    open val textDecorator: ITextDecorator = object : ITextDecorator {
        override val textAllCaps: Boolean = false
        override val textColor: Int = ContextCompat.getColor(context, R.color.sub_default_text_color)
    }
    
    open val priceTextDecorator: IPriceTextDecorator = object : IPriceTextDecorator {}
    
    /**
     * Default link styling: default text color, underlined.
     */
    open val termsAndPrivacyDecorator: ITermsAndPrivacyDecorator = object : ITermsAndPrivacyDecorator {
        override val textColor: Int = ContextCompat.getColor(context, R.color.sub_default_text_color)
        override val isUnderlineText: Boolean = true
    }
    
    open fun applyTextStyles(target: TextView) {
        textDecorator.applyStyles(target)
    }
    
    /**
     * Makes the whole resolved string a single link, from 0 to its length, so a tap anywhere on it
     * runs action.
     */
    fun buildLinkText(@StringRes res: Int, action: () -> Unit): CharSequence {
        val linkText = SpannableString(context.resources.getString(res))
        termsAndPrivacyDecorator.applyLink(linkText, 0, linkText.length, action)
        
        return linkText
    }
    
    /**
     * Resolves both the price value and the template containing it, then lets priceTextDecorator
     * bold the value inside the template.
     */
    fun buildPriceText(bannerUi: DefaultBannerUi): CharSequence {
        val priceValue = bannerUi.price.toCharSequence(context)
        val priceText = bannerUi.priceTemplate.toCharSequence(context)
        
        return priceTextDecorator.applyStyles(priceValue, priceText)
    }
    
    fun SelectiveBannerUi.SelectionUi.price(): CharSequence {
        return priceTemplate.toCharSequence(itemView.context)
    }
    
    /**
     * Returns null while the trial is selected; otherwise it bolds subPrice where it occurs inside
     * subPriceTemplate.
     */
    fun SelectiveBannerUi.SelectionUi.subPriceMessage(isTrialSelected: Boolean): CharSequence? {
        if (isTrialSelected) return null
        
        val context = itemView.context
        val subPriceText = subPrice.toCharSequence(context)
        val subPriceTemplate = subPriceTemplate.toCharSequence(context)
        
        return priceTextDecorator.applyStyles(subPriceText, subPriceTemplate)
    }
    
    interface IPriceTextDecorator {
        /**
         * Finds the first occurrence of the price inside the full text and bolds only that range;
         * for example, "$4.99" in "Only $4.99/week" gives start 5 and end 10.
         */
        fun applyStyles(priceValue: CharSequence, priceText: CharSequence): SpannableString {
            val priceValueText = priceValue.toString()
            val startSpanIndex = priceText.indexOf(priceValueText)
            val spannable = SpannableString(priceText)
            
            // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range becomes bold, but
            // text appended at its end does not.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startSpanIndex,
                startSpanIndex + priceValue.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            
            return spannable
        }
    }
    
    interface ITermsAndPrivacyDecorator {
        /**
         * Sets two spans over the same range: one handles taps and underline, the other sets the
         * color.
         */
        fun applyLink(spannable: Spannable, startIndex: Int, endIndex: Int, action: () -> Unit) {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(v: View) {
                        action.invoke()
                    }
                    
                    // Doesn't call super, so ClickableSpan's default link color and underline are
                    // not applied; the color comes only from the ForegroundColorSpan below, and
                    // the underline only from isUnderlineText.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = this@ITermsAndPrivacyDecorator.isUnderlineText
                    }
                },
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            
            spannable.setSpan(
                ForegroundColorSpan(textColor),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        
        val textColor: Int
        val isUnderlineText: Boolean
    }
    
    interface ITextDecorator {
        fun applyStyles(target: TextView) {
            // Copying the current text keeps any Annotation spans it carries, such as those from a
            // string resource with annotation tags.
            val spannable = SpannableString(target.text)
            val annotations = spannable.getSpans(0, spannable.length, Annotation::class.java)
            
            // turn each annotation of the text into a styled span
            for (annotation in annotations) {
                spannable.setAnnotationAsSpan(annotation, textColor)
            }
            
            // Replaces every existing filter on the view, and is set before the text because
            // TextView runs its filters during setText; with textAllCaps false, the filters stay
            // as they were.
            if (textAllCaps) {
                target.filters = arrayOf(InputFilter.AllCaps())
            }
            target.text = spannable
        }
        
        val textAllCaps: Boolean
        
        @get:ColorInt
        val textColor: Int
    }
}
