/*
 * Describes display rows that hold Fahrenheit, Celsius and zone texts plus a line color resource
 * ID; the sealed type lets a `when` tell a Header row from an Item row.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature

import androidx.annotation.ColorRes
import androidx.compose.runtime.Stable
import org.belrelix.wtplant.app.view.util.TextUi

sealed interface ZoneUi {
    val tempF: TextUi
    val tempC: TextUi
    val zone: TextUi
    @get:ColorRes val lineColor: Int

    @Stable
    data class Header(
        override val tempF: TextUi,
        override val tempC: TextUi,
        override val zone: TextUi,
        @get:ColorRes override val lineColor: Int
    ): ZoneUi

    @Stable
    data class Item(
        override val tempF: TextUi,
        override val tempC: TextUi,
        override val zone: TextUi,
        @get:ColorRes override val lineColor: Int,
        @get:ColorRes val bgColor: Int,
        @get:ColorRes val textColor: Int
    ): ZoneUi
}
