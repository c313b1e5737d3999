package org.belrelix.wtplant.app.data.model.reminder

import java.util.Calendar

/**
 * The reminder fields that scheduling needs, shared by the reminder models.
 */
interface ITypedPlantReminder {
    val id: Long
    val remindTime: Calendar
    val reminderType: ReminderTypeDomain
    val specialDesc: SpecialDesc?
    val customDesc: String?
    val repeatIntervalInMls: Long

    /**
     * A negative interval marks a reminder that fires once.
     */
    val isOnce: Boolean
        get() = repeatIntervalInMls < 0

    val isWatering: Boolean
        get() = reminderType == ReminderTypeDomain.WATERING

    val isSpecial: Boolean
        get() = reminderType == ReminderTypeDomain.SPECIAL
}
