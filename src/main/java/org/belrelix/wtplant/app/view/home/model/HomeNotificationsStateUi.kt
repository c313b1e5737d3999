/*
 * Whether new notifications exist and whether to animate; both default to off.
 */
package org.belrelix.wtplant.app.view.home.model

data class HomeNotificationsStateUi(
    val hasNewNotifications: Boolean = false,
    val playAnimation: Boolean = false,
)
