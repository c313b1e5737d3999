/*
 * Lists five notification kinds; the constants carry no data or behaviour.
 */
package org.belrelix.wtplant.app.data.model

enum class UserNotificationType {
    APP_UPDATE,
    APP_WHATS_NEW,
    CURRENT_REMINDER,
    EXPIRED_REMINDER,
    WEATHER_ALERT
}
