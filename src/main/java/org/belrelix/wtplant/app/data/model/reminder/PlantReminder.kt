/*
 * Holds a plant reminder's schedule (next and previous remind time, millisecond repeat interval,
 * optional period type), its type and descriptions, enabled and deleted flags, and the ids tying
 * it to a favorite and a server record.
 */
package org.belrelix.wtplant.app.data.model.reminder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class PlantReminder(
    override var id: Long,
    override var remindTime: Calendar,
    override var reminderType: ReminderTypeDomain,
    override var specialDesc: SpecialDesc?,
    override var customDesc: String?,
    val favoriteId: Long,
    var isEnabled: Boolean,
    var isDeleted: Boolean,
    override var repeatIntervalInMls: Long,
    val periodType: ReminderPeriodTypeDomain?,
    val previousRemindTime: Calendar,
    val dontRememberDate: Calendar?,
    val favoriteLocalId: String?,
    val serverId: String?
) : ITypedPlantReminder {

    companion object {
        /**
         * One formatter is shared by every instance and is used only by toString to print the
         * Calendar fields.
         */
        private val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.US)
    }

    /**
     * A missing dontRememberDate prints as null, and isDeleted is left out of the text.
     */
    override fun toString() =
        "PlantReminder(id=$id, remindTime=${dateFormat.format(remindTime.time)}, reminderType=$reminderType, specialDesc=$specialDesc, customDesc=$customDesc, favoriteId=$favoriteId, isEnabled=$isEnabled, " +
                "repeatIntervalInMls=$repeatIntervalInMls, periodType=$periodType, " +
                "previousRemindTime=${dateFormat.format(previousRemindTime.time)}, dontRememberDate=${dontRememberDate?.let { dateFormat.format(dontRememberDate.time) }}, " +
                "favoriteLocalId=$favoriteLocalId, serverId=$serverId)"

}
