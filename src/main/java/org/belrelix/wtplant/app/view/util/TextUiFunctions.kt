package org.belrelix.wtplant.app.view.util

import androidx.annotation.StringRes

/**
 * Function forms of String?.toTextUi() and Int.toTextUi().
 */
fun toTextUi(text: String?): TextUi = text.toTextUi()

fun toTextUi(@StringRes textRes: Int): TextUi = textRes.toTextUi()
