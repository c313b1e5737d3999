/*
 * Carries a smaller reminder record: the server and favorite-local ids, type, descriptions, remind
 * time, repeat interval and enabled flag, with no local numeric id or deleted flag.
 */
package org.belrelix.wtplant.app.data.model.reminder

import java.util.Calendar

data class PlantReminderRemote (
    val serverId: String?,
    val favoriteLocalId: String?,
    val reminderType: ReminderTypeDomain,
    val specialDesc: SpecialDesc?,
    val customDesc: String?,
    val remindTime: Calendar,
    val repeatIntervalInMls: Long,
    val isEnabled: Boolean,
) {

    /**
     * remindTime prints through Calendar's own toString, not a formatted date.
     */
    override fun toString() =
        "PlantReminderRemote(serverId=$serverId, favoriteLocalId=$favoriteLocalId, reminderType=$reminderType, " +
                "specialDesc=$specialDesc, customDescr=$customDesc, remindTime=$remindTime, " +
                "repeatIntervalInMls=$repeatIntervalInMls, isEnabled=$isEnabled)"
}
