/*
 * Decodes a list of reminders with a timestamp, reading the wire key total_count into totalCount.
 */
package org.belrelix.wtplant.api.response.reminders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemindersResponse(
    val timestamp: Long,
    @SerialName("total_count") val totalCount: Int,
    val rows: List<ReminderResponse>,
)
