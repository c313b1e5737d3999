/*
 * Serializable payload for creating a reminder: its remote type, optional care object and options,
 * and schedule timing.
 */
package org.belrelix.wtplant.api.request.reminders

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.ReminderOptions
import org.belrelix.wtplant.api.response.reminders.ReminderTypeRemote

/**
 * Both timing values are whole seconds held as Long.
 */
@Serializable
data class CreateReminderRequest(
    val careObjectIdentifier: String?,
    val type: ReminderTypeRemote,
    val options: ReminderOptions?,
    val startMomentInSeconds: Long,
    val repeatIntervalInSeconds: Long,
    val isEnabled: Boolean,
)
