/*
 * A plain reminder model with no Room annotations, linking a care type and schedule to a favorite.
 */
package org.belrelix.wtplant.database.model

import java.util.Calendar

data class PlantReminder(
        var remindTime: Calendar?,
        var reminderType: ReminderType?,
        val favoriteId: Long,
        val isEnabled: Boolean,
        val repeatIntervalInMls: Long,
        val previousRemindTime: Calendar?,
        val dontRememberDate: Calendar?,
        val favoriteLocalId: String?
) {
    /**
     * The id is declared outside the constructor, so equals, hashCode and copy ignore it, and it
     * starts at 0.
     */
    var id: Long = 0
}
