/*
 * Models one notification entry with an id, update time, type, soft-delete flag and optional
 * payload; the payload variants share a sealed interface, so a `when` over them can be exhaustive.
 */
package org.belrelix.wtplant.app.data.model

import java.util.Calendar
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertType

data class UserNotification(
    val id: Int = 0,
    val updateDate: Calendar,
    val type: UserNotificationType,
    val content: ContentData?,
    val isDeleted: Boolean = false
) {

    /**
     * Sealed, so every payload kind is one of the five classes declared here.
     */
    sealed interface ContentData

    @Serializable
    data class CurrentReminder(
        val reminderId: Long,
        val remindTime: Long,
        val enabled: Boolean
    ) : ContentData

    /**
     * Carries its own alert type, separate from the notification's type.
     */
    @Serializable
    data class WeatherAlert(
        val type: WeatherAlertType,
        val updateTimestamp: Long,
        val location: String?
    ) : ContentData

    @Serializable
    data class ExpiredReminder(
        val reminderId: Long,
        val remindTime: Long
    ) : ContentData

    @Serializable
    data class AppUpdate(
        val versionCode: Int
    ) : ContentData

    @Serializable
    data class AppWhatsNew(
        val versionCode: Int
    ) : ContentData

}
