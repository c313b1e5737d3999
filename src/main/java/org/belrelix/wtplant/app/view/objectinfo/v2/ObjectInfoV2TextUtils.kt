/*
 * Builds styled text for a plant article's pests and diseases. Each non-empty list gets a section
 * from appendDescription: a bold, coloured header with extra line space, then one bullet line per
 * item. Every section writes into one shared SpannableStringBuilder.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.PlantArticle

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Returns null when neither list has items. Otherwise pests come first, then diseases.
 */
fun PlantArticle.buildPestsAndDiseasesDescription(context: Context): CharSequence? {
    val pests = pestsDesc
    val diseases = diseasesDesc

    // A null description, a null item list and an empty list all count as empty.
    val pestsNotEmpty = pests?.items?.isNotEmpty() == true
    val diseasesNotEmpty = diseases?.items?.isNotEmpty() == true

    if (!pestsNotEmpty && !diseasesNotEmpty) {
        return null
    }

    val description = SpannableStringBuilder()

    if (pestsNotEmpty) {
        appendDescription(
            description,
            context,
            R.string.layout_article_plant_description_header_pests,
            pests!!.items
        )
    }

    if (diseasesNotEmpty) {
        // The blank-line separator is added only after a pests section, so a result with only
        // diseases starts with its header.
        if (pestsNotEmpty) {
            description.append("\n\n")
        }
        appendDescription(
            description,
            context,
            R.string.layout_article_plant_description_header_diseases,
            diseases!!.items
        )
    }

    return SpannedString(description)
}

private fun appendDescription(
    description: SpannableStringBuilder,
    context: Context,
    intTitle: Int,
    items: List<Article.Disease>,
) {
    // Extra line space applies to the header only
    extraLineSpace(
        description,
        context.resources.getDimensionPixelSize(R.dimen.layout_article_subtitle_padding_bottom)
    ) {
        val colorSpan = ForegroundColorSpan(
            context.resources.getColor(R.color.layout_article_pests_and_diseases_header)
        )
        // Both offsets are taken before the append, so the spans cover the header and its trailing
        // newline.
        val colorStart = it.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldStart = it.length
        it.append(context.getString(intTitle)).append('\n')
        it.setSpan(boldSpan, boldStart, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        it.setSpan(colorSpan, colorStart, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // An item titled "Aphids" becomes a coloured "• ", then "Aphids " in bold, then the item's
    // text.
    items.forEachIndexed { index, disease ->
        description.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(R.color.layout_article_pests_and_diseases_bullet_point)
            ),
            description.length,
            description.append("• ").length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // Kotlin evaluates arguments left to right, so start is read before append runs and the
        // span covers exactly the appended text.
        description.setSpan(
            StyleSpan(Typeface.BOLD),
            description.length,
            description.append(disease.title + " ").length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        description.append(disease.text)
        // The last item gets no newline, so a section never ends with a line break.
        if (index != items.size - 1) {
            description.append('\n')
        }
    }
}


/**
 * Spans an ExtraLineSpace over only the text that builderAction appends.
 */
private fun extraLineSpace(
    sb: SpannableStringBuilder,
    extraSpace: Int,
    builderAction: (sb: SpannableStringBuilder) -> Unit
): SpannableStringBuilder {
    val space = ExtraLineSpace(extraSpace)
    val start = sb.length
    builderAction(sb)
    return sb.also {
        it.setSpan(
            space,
            start,
            sb.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}
