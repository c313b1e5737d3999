package org.belrelix.wtplant.app.view.util.extensions

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorInt
import org.belrelix.wtplant.app.view.util.toSpan

/**
 * Puts the span the annotation stands for over the annotated range; nothing for an annotation
 * without one.
 */
fun Spannable.setAnnotationAsSpan(annotation: Annotation, @ColorInt color: Int) {
    val span = annotation.toSpan(color) ?: return
    setSpan(span, getSpanStart(annotation), getSpanEnd(annotation), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

/**
 * A copy of the text with each annotation turned into its span. Without a colour, colour
 * annotations are left as they are.
 */
fun CharSequence.toAnnotationSpannableString(@ColorInt color: Int? = null): SpannableString {
    val spannable = SpannableString(this)
    spannable.getSpans(0, spannable.length, Annotation::class.java).forEach { annotation ->
        if (color != null || annotation.key != "color") {
            spannable.setAnnotationAsSpan(annotation, color ?: 0)
        }
    }
    return spannable
}

/**
 * Fills the %s and %n$s placeholders of a styled text with the arguments, keeping its spans.
 */
fun CharSequence.formatSpannable(vararg args: String): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)
    var next = 0
    val placeholder = Regex("%(\\d+\\$)?s")
    var searchFrom = 0
    while (true) {
        val match = placeholder.find(builder, searchFrom) ?: break
        val index = match.groupValues[1].takeIf { it.isNotEmpty() }?.dropLast(1)?.toInt()?.minus(1) ?: next++
        val value = args.getOrElse(index) { match.value }
        builder.replace(match.range.first, match.range.last + 1, value)
        searchFrom = match.range.first + value.length
    }
    return builder
}
