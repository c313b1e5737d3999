/*
 * Maps notification types to snake_case strings, and toString returns that string.
 */
package org.belrelix.wtplant.database.model

enum class UserNotificationTypeDb(val value: String) {
    APP_UPDATE("app_update"),
    APP_WHATS_NEW("app_whats_new"),
    CURRENT_REMINDER("current_reminder"),
    EXPIRED_REMINDER("expired_reminder"),
    WEATHER_ALERT("weather_alert");

    override fun toString() = value

    companion object {
        /**
         * Unlike TagDb.fromString, an unknown string throws IllegalStateException instead of
         * returning null.
         */
        fun fromString(value: String) = checkNotNull(entries.firstOrNull { it.value == value })
    }
}
