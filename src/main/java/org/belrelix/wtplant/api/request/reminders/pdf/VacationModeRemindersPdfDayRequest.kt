package org.belrelix.wtplant.api.request.reminders.pdf

import kotlinx.serialization.Serializable

/**
 * One day of the vacation-mode PDF: its formatted date and its reminder groups.
 */
@Serializable
data class VacationModeRemindersPdfDayRequest(
    val date: String,
    val groups: List<VacationModeRemindersPdfGroupRequest>,
)
