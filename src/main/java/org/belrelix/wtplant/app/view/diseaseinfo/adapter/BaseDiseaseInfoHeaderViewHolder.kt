/*
 * Base ViewHolder for disease info header rows. It gives subclasses the view's Context and a
 * helper that bolds part of a text. applyStyles copies fullText into a SpannableString and puts a
 * bold span over the first match of styledText.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiseaseInfoHeaderViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    val context: Context = view.context

    /** Makes the first occurrence of [styledText] in [fullText] bold. */
    fun applyStyles(fullText: CharSequence, styledText: CharSequence): SpannableString {
        // The match is exact and case-sensitive.
        val startPosition = fullText.indexOf(styledText.toString())
        return SpannableString(fullText).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                startPosition,
                startPosition + styledText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
}
