package org.belrelix.wtplant.app.view.weather

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * One alert card; isSelected marks a card that can be closed.
 */
data class AlertItemUi(
    val type: WeatherAlertTypeUi,
    val iconRes: Int,
    val iconColorRes: Int,
    val title: TextUi,
    val description: TextUi,
    val itemBackgroundColorRes: Int,
    val itemBackgroundImageRes: Int? = null,
    val isSelected: Boolean = true,
)
