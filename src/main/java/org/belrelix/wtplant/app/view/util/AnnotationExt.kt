package org.belrelix.wtplant.app.view.util

import android.graphics.Typeface
import android.text.Annotation
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * The span an <annotation> of a string resource stands for: style="bold" or style="italic", or
 * color (any value) for the given colour. Other annotations give null.
 */
fun Annotation.toSpan(@ColorInt color: Int): Any? = when (key) {
    "style" -> when (value) {
        "bold" -> StyleSpan(Typeface.BOLD)
        "italic" -> StyleSpan(Typeface.ITALIC)
        else -> null
    }
    "color" -> ForegroundColorSpan(color)
    else -> null
}
