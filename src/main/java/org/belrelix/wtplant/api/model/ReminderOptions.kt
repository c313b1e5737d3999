/*
 * Serializable reminder settings with a nullable special description and nullable custom text.
 */
package org.belrelix.wtplant.api.model

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.response.reminders.ReminderSpecialDescRemote

@Serializable
data class ReminderOptions(
    val special: ReminderSpecialDescRemote?,
    val custom: String?,
)
