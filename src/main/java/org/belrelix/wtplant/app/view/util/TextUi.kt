/*
 * Describes displayable text without resolving it: a literal string, a string or plural resource
 * ID, a formatted resource with arguments, a styled date, or nothing.
 */
package org.belrelix.wtplant.app.view.util

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.util.Date

sealed class TextUi {
    data object NoText : TextUi()
    data class Text(val text: String) : TextUi()

    data class TextResFormatted(@StringRes val textRes: Int, val args: List<Any>) : TextUi()

    data class TextId(@StringRes val textRes: Int) : TextUi()
    data class TextPluralWithValueId(@PluralsRes val pluralRes: Int, val value: Int) : TextUi()
    data class TextDate(
        val date: Date,
        val style: TextDateStyleUi,
    ) : TextUi()
}
