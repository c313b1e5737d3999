/*
 * Two flags, one for the light meter tool and one for the moon calendar.
 */
package org.belrelix.wtplant.app.view.home.model

data class HomeToolsStateUi(
    val hasLightMeter: Boolean,
    val hasMoonCalendar: Boolean,
)
