package org.belrelix.wtplant.api.request.reminders.pdf

import kotlinx.serialization.Serializable

/**
 * The reminders of one type on one day.
 */
@Serializable
data class VacationModeRemindersPdfGroupRequest(
    val groupName: String,
    val groupStyle: ReminderStyleRemote,
    val items: List<GroupItem>,
) {
    /**
     * A plant and its tasks (null: none written).
     */
    @Serializable
    data class GroupItem(
        val name: String,
        val tasks: List<String>?,
    )
}
