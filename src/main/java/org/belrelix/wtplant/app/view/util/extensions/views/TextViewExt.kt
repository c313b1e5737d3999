/*
 * Helpers for TextView. They measure how text would wrap at a given width, set text from a TextUi
 * in plain or styled form, and add underline or strike-through paint flags.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

import android.graphics.Paint
import android.text.StaticLayout
import android.widget.TextView
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence

fun TextView.calculateTextLinesCount(text: CharSequence, width: Int): Int {
    val staticLayout = calculateStaticLayout(text, width)
    return staticLayout.lineCount
}

/**
 * Copies this view's paint, line spacing, font padding, break strategy and hyphenation so the
 * computed line breaks match how the view would render the text. Width is the pixel width
 * available for the text.
 */
fun TextView.calculateStaticLayout(text: CharSequence, width: Int): StaticLayout {
    return StaticLayout.Builder
        .obtain(text, 0, text.length, paint, width)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency)
        .build()
}

fun TextView.setText(textUi: TextUi) {
    text = textUi.toCharSequence(context)
}

fun TextView.setStyledText(textUi: TextUi) {
    text = textUi.toStyledCharSequence(context)
}

fun TextView.setUnderLineFlag() {
    // OR-ing keeps existing paint flags, and these helpers never clear a flag once set.
    paintFlags = (paintFlags or Paint.UNDERLINE_TEXT_FLAG)
}

fun TextView.setStrikeLineFlag() {
    paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
}
