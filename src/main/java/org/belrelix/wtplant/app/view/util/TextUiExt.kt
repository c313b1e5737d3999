/*
 * Turns a TextUi into displayable text. The Text, TextId and NoText cases are handled here, NoText
 * giving an empty string, and every other subtype is passed to the same-named extensions, imported
 * under aliases.
 */
package org.belrelix.wtplant.app.view.util

import android.content.Context
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence as toFullCharSequence
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence as toFullStyledCharSequence

fun TextUi.toCharSequence(
    context: Context,
    vararg formatArgs: Any?
): CharSequence {
    // Only TextId uses formatArgs, through getString, which yields plain formatted text; the other
    // subtypes ignore them.
    return when (this) {
        is TextUi.Text -> this.text
        is TextUi.TextId -> context.getString(this.textRes, *formatArgs)
        is TextUi.NoText -> ""
        else -> toFullCharSequence(context)
    }
}

fun TextUi.toStyledCharSequence(
    context: Context
): CharSequence {
    // getText keeps the resource's styled spans, which getString would drop, but it takes no
    // format arguments.
    return when (this) {
        is TextUi.Text -> this.text
        is TextUi.TextId -> context.getText(this.textRes)

        is TextUi.NoText -> ""
        else -> toFullStyledCharSequence(context)
    }
}
