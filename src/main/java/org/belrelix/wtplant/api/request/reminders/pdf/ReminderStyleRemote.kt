package org.belrelix.wtplant.api.request.reminders.pdf

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a reminder group is drawn in the vacation-mode PDF.
 */
@Serializable
enum class ReminderStyleRemote {
    @SerialName("watering") WATERING,
    @SerialName("misting") MISTING,
    @SerialName("feeding") FEEDING,
    @SerialName("rotating") ROTATING,
    @SerialName("special") SPECIAL,
}
