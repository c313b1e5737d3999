/*
 * Holds one reminder decoded by kotlinx.serialization: its type, optional options, enabled flag
 * and timing values.
 */
package org.belrelix.wtplant.api.response.reminders

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.ReminderOptions

@Serializable
data class ReminderResponse(
    val id: String,
    val careObjectIdentifier: String,
    val type: ReminderTypeRemote,
    val options: ReminderOptions?,
    val isEnabled: Boolean,
    val startMomentInSeconds: Long,
    val repeatIntervalInSeconds: Long
)
