/*
 * Sealed row type for a zone table, so a when over ZoneUi can be exhaustive over Header and Item;
 * each subclass passes its lineColor to the base constructor.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed class ZoneUi(
    open val lineColor: Int
) {
    data class Header(
        val tempF: TextUi?, // °F
        val tempC: TextUi?, // °C
        val zone: TextUi?,
        override val lineColor: Int
    ) : ZoneUi(lineColor)

    /**
     * Unlike Header, an Item holds plain strings and carries its own background and text colors.
     */
    data class Item(
        val tempF: String?, // °F
        val tempC: String?, // °C
        val zone: String?,
        val bgColor: Int,
        val textColor: Int,
        override val lineColor: Int
    ) : ZoneUi(lineColor)
}
