/*
 * Text layout calls chooseHeight for each line this span covers, and the span enlarges the font
 * metrics it receives. It ignores the text and the positions.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Adds extraSpace pixels below every line the span covers.
 */
class ExtraLineSpace(private val extraSpace: Int) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        // Descent and bottom grow by the same amount, so the gap falls under the glyphs. For
        // example, extraSpace 8 on a descent of 10 gives 18.
        fm.descent += extraSpace
        fm.bottom += extraSpace
    }
}
