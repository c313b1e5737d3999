/*
 * Builds styled text that lists a plant article's pests and diseases as headed bullet lists.
 * buildPestsAndDiseasesDescription decides which sections exist and calls appendDescription for
 * each one. Each section gets a bold, coloured header wrapped by extraLineSpace, then one bullet
 * line per item with a coloured bullet and a bold title. All spans go onto one
 * SpannableStringBuilder, which is finally copied into an immutable SpannedString.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.Article
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.PlantArticle

/**
 * Records the length before builderAction runs, so the ExtraLineSpace span covers exactly the
 * appended text. For example, if the builder holds 10 chars and the action adds 8, the span covers
 * 10 to 18.
 */
private inline fun SpannableStringBuilder.extraLineSpace(
    value: Int,
    builderAction: SpannableStringBuilder.() -> Unit
) = this.apply {
    val extraLineSpace = ExtraLineSpace(value)
    val start = length
    builderAction()
    setSpan(extraLineSpace, start, length, SPAN_INCLUSIVE_EXCLUSIVE)
}

private fun SpannableStringBuilder.appendDescription(
    context: Context,
    @StringRes header: Int,
    items: List<Article.DescriptionWithTitle>
) {
    // The extra spacing comes from a dimension resource and applies only to the header line, not
    // to the bullet lines.
    val extraSpace = context.resources.getDimensionPixelSize(R.dimen.layout_article_subtitle_padding_bottom)
    extraLineSpace(extraSpace) {
        val start = length
        val headerColor = context.resources.getColor(R.color.layout_article_pests_and_diseases_header)
        val headerColorSpan = ForegroundColorSpan(headerColor)
        val headerStart = length
        val headerBoldSpan = StyleSpan(Typeface.BOLD)
        // Both header spans end after the newline, so the colour and bold cover the line break
        // too. start and headerStart hold the same offset.
        append(context.getString(header)).append('\n')
        setSpan(headerBoldSpan, headerStart, length, SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(headerColorSpan, start, length, SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // Each item becomes "• ", then its title plus a space in bold, then plain text. For title
    // "Aphids" and text "Sap feeders", the line reads "• Aphids Sap feeders" with only "Aphids "
    // bold.
    items.forEachIndexed { index, item ->
        val bulletColor = context.resources.getColor(R.color.layout_article_pests_and_diseases_bullet_point)
        val bulletColorSpan = ForegroundColorSpan(bulletColor)
        val bulletStart = length
        append("• ")
        setSpan(bulletColorSpan, bulletStart, length, SPAN_INCLUSIVE_EXCLUSIVE)
        val boldItemTitleSpan = StyleSpan(Typeface.BOLD)
        val boldItemTitleStart = length
        append("${item.title} ")
        setSpan(boldItemTitleSpan, boldItemTitleStart, length, SPAN_INCLUSIVE_EXCLUSIVE)
        append(item.text)
        // Because of this check, the section ends without a trailing newline, which leaves the
        // spacing between sections to the caller.
        if (index != items.size - 1) append('\n') // is not last item
    }
}

/**
 * Returns null when both lists are null or empty, so callers can tell there is nothing to show.
 */
fun PlantArticle.buildPestsAndDiseasesDescription(context: Context): CharSequence? {
    val expandablePests = !pestsDesc?.items.isNullOrEmpty()
    val expandableDiseases = !diseasesDesc?.items.isNullOrEmpty()

    return if (!expandablePests && !expandableDiseases) {
        null
    } else {
        val builder = SpannableStringBuilder()
        if (expandablePests) {
            // The !! here relies on expandablePests, which is true only when pestsDesc and its
            // items are non-null.
            builder.appendDescription(context, R.string.layout_article_plant_description_header_pests, pestsDesc!!.items)
        }
        if (expandableDiseases) {
            // A blank line separates the two sections only when both are present, since each
            // section ends without a newline.
            if (expandablePests) builder.append("\n\n")
            builder.appendDescription(context, R.string.layout_article_plant_description_header_diseases, diseasesDesc!!.items)
        }
        SpannedString(builder)
    }
}
