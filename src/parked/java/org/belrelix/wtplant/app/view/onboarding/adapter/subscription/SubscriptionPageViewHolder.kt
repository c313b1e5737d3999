/*
 * Shows one subscription onboarding page. Each bind loads the page image into the background with
 * rounded top corners. The four text views get their color and size spans only once, when the
 * holder is built, because bind never changes their text.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import j.a.a.a.d

import kotlin.math.roundToInt

import org.belrelix.wtplant.app.view.util.RoundCorners
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.sp

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemOnboardingSubscriptionBinding

internal class SubscriptionPageViewHolder(
    itemView: View
) : d<SubscriptionPageEntry>(itemView) {

    private val binding = ListItemOnboardingSubscriptionBinding.bind(itemView)

    init {
        binding.applyStyles()
    }

    override fun bind(entry: SubscriptionPageEntry) {
        with(binding) {
            val page = entry.page

            // 40.dp converts the radius to pixels for the screen density, and only the two top
            // corners are rounded.
            bgImage.load(
                page.image,
                RoundCorners(radiusTopLeft = 40.dp, radiusTopRight = 40.dp),
                0,
                true
            )
        }
    }

    private fun ListItemOnboardingSubscriptionBinding.applyStyles() {
        applyStyles(userCounter)
        applyStyles(accuracy)
        applyStyles(species)
        applyStyles(research)
    }

    // Turns <annotation> tags of the localized text into color and size spans
    private fun applyStyles(target: TextView) {
        // Copying into a SpannableString keeps the Annotation spans that the resource text already
        // carries and allows new spans to be added.
        val localizationResult = SpannableString(target.text)
        val textColorAccent = itemView.context.getColor(
            R.color.onboarding_text_color_accent
        )
        val annotations = localizationResult.getSpans(0, localizationResult.length, Annotation::class.java)
        for (annotation in annotations) {
            val style: CharacterStyle? = when (annotation.key) {
                ANNOTATION_TYPE_COLOR -> ForegroundColorSpan(textColorAccent)
                // The value is read as whole sp. For example, "24" becomes 24.sp and is then
                // rounded to whole pixels, which AbsoluteSizeSpan expects. A non-integer value
                // makes toInt throw NumberFormatException.
                ANNOTATION_TYPE_SIZE -> AbsoluteSizeSpan(
                    annotation.value.toInt().sp.roundToInt()
                )

                else -> null
            }
            if (style != null) {
                // The new span covers exactly the annotated range. INCLUSIVE_EXCLUSIVE would also
                // cover text inserted at the start of that range.
                localizationResult.setSpan(
                    style,
                    localizationResult.getSpanStart(annotation),
                    localizationResult.getSpanEnd(annotation),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Annotations whose keys match neither constant are left without any style.
        target.text = localizationResult
    }

    companion object {

        private const val ANNOTATION_TYPE_COLOR = "text_color"
        private const val ANNOTATION_TYPE_SIZE = "text_size"

    }
}
