/*
 * Gathers the weather UI state: widget, alerts, attributes and an updating flag. Every field has a
 * default, so WeatherStateUi() gives empty lists and isUpdating false.
 */
package org.belrelix.wtplant.app.view.weather

data class WeatherStateUi(
    val widgetState: WeatherWidgetStateUi = WeatherWidgetStateUi(),
    val alerts: List<AlertItemUi> = emptyList(),
    val attributes: List<AttributeItemUi> = emptyList(),
    val isUpdating: Boolean = false,
)
