/*
 * Holds one attribute item: its type, a first text that defaults to NoText, and an optional second
 * text that defaults to null.
 */
package org.belrelix.wtplant.app.view.weather

import org.belrelix.wtplant.app.view.util.TextUi

data class WeatherAttributeUi(
    val type: AttributeTypeUi,
    val firstValue: TextUi = TextUi.NoText,
    val secondValue: TextUi? = null,
) : AttributeItemUi
