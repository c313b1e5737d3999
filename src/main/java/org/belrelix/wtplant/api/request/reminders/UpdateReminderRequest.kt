/*
 * Serializable payload for updating a reminder's enabled flag, schedule seconds and optional
 * options, without changing its type.
 */
package org.belrelix.wtplant.api.request.reminders

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.ReminderOptions

@Serializable
data class UpdateReminderRequest(
    val isEnabled: Boolean,
    val startMomentInSeconds: Long,
    val repeatIntervalInSeconds: Long,
    val options: ReminderOptions?,
)
