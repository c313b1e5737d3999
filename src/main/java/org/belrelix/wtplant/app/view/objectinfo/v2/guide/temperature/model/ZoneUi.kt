/*
 * Defines two row shapes under one sealed base: Item holds tempF, tempC and zone as plain strings
 * with colour ints, Header holds them as TextUi, and both override lineColor so callers can read
 * it without checking the subtype.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.temperature.model

import androidx.annotation.ColorInt
import org.belrelix.wtplant.app.view.util.TextUi

sealed class ZoneUi(open val lineColor: Int) {
    data class Item(
        val tempF: String,
        val tempC: String,
        val zone: String,
        @ColorInt val bgColor: Int,
        @ColorInt val textColor: Int,
        @ColorInt override val lineColor: Int,
    ) : ZoneUi(lineColor)

    data class Header(
        val tempF: TextUi,
        val tempC: TextUi,
        val zone: TextUi,
        @ColorInt override val lineColor: Int,
    ) : ZoneUi(lineColor)
}
