/*
 * Turns TextUi values into display text using a Context for resources, plurals, formatted
 * templates and dates. The two entry points differ only for TextId: toCharSequence uses getString,
 * which drops styling spans, while toStyledCharSequence uses getText, which keeps them. Formatted
 * templates resolve any nested TextUi arguments through the styled path before formatting.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.content.Context
import org.belrelix.wtplant.app.view.util.TextDateStyleUi
import org.belrelix.wtplant.app.view.util.TextUi

fun TextUi.toCharSequence(context: Context): CharSequence {
    return when (val text = this) {
        is TextUi.Text -> text.text
        is TextUi.TextId -> context.getString(text.textRes)
        is TextUi.TextPluralWithValueId -> text.toCharSequence(context)
        is TextUi.NoText -> ""
        is TextUi.TextResFormatted -> text.toCharSequence(context)
        is TextUi.TextDate -> text.toCharSequence(context)
    }
}

fun TextUi.toStyledCharSequence(context: Context): CharSequence {
    return when (val text = this) {
        is TextUi.Text -> text.text
        is TextUi.TextId -> context.getText(text.textRes)
        is TextUi.TextPluralWithValueId -> text.toCharSequence(context)
        is TextUi.NoText -> ""
        is TextUi.TextResFormatted -> text.toCharSequence(context)
        is TextUi.TextDate -> text.toCharSequence(context)
    }
}

/**
 * The value is passed twice, once to pick the plural form and once as the format argument, so "%d
 * items" with value 3 yields "3 items".
 */
fun TextUi.TextPluralWithValueId.toCharSequence(context: Context): CharSequence =
    context.resources.getQuantityString(pluralRes, value, value)

fun TextUi.TextResFormatted.toCharSequence(context: Context): CharSequence {
    // Nested TextUi arguments become text first, while other arguments such as numbers pass
    // through unchanged for the format string.
    val args = this.args.map {
        (it as? TextUi)?.toStyledCharSequence(context) ?: it
    }
    return context.getString(textRes, *(args.toTypedArray()))
}

fun TextUi.TextDate.toCharSequence(context: Context): CharSequence {
    return when (style) {
        TextDateStyleUi.DEFAULT_NO_TIME -> date.formatDate(context)
        // Date and time are joined with one space, each formatted through the Context.
        TextDateStyleUi.DEFAULT_WITH_TIME -> "${date.formatDate(context)} ${date.formatTime(context)}"
        TextDateStyleUi.ONLY_TIME -> date.formatTime(context)
    }
}
