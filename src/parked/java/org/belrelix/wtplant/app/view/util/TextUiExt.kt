package org.belrelix.wtplant.app.view.util

import android.content.Context

fun TextUi.toCharSequence(
    context: Context,
    vararg formatArgs: Any
): CharSequence {
    return when (this) {
        is TextUi.Text -> this.text
        is TextUi.TextId -> context.getString(this.text, *formatArgs)
        is TextUi.NoText -> ""
    }
}

fun TextUi.toStyledCharSequence(
    context: Context
): CharSequence {
    return when (this) {
        is TextUi.Text -> this.text
        is TextUi.TextId -> context.getText(this.text)

        is TextUi.NoText -> ""
    }
}
