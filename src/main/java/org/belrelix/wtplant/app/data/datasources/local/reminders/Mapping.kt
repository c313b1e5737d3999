/*
 * Converts reminders between the domain model and the database model in both directions. It also
 * converts the joined reminder-with-plant row one way, to the domain. Every constructor call
 * passes its arguments by position, so the order here must follow each constructor's parameter
 * order. Swapping two fields of the same type would still compile and would silently swap their
 * values. Nested values such as the special description, period type, crop region and dynamic data
 * are converted with ?. only when present, so null passes through unchanged.
 */
package org.belrelix.wtplant.app.data.datasources.local.reminders

import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.local.toDomain
import org.belrelix.wtplant.app.data.datasources.local.image.toDomain
import org.belrelix.wtplant.app.data.datasources.local.dynamic_data.toDomain
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged
import org.belrelix.wtplant.database.model.PlantReminderDb
import org.belrelix.wtplant.database.model.ReminderPeriodTypeDb
import org.belrelix.wtplant.database.model.ReminderWithMyPlantImagedDb

internal fun PlantReminder.toData(): PlantReminderDb = PlantReminderDb(
    id,
    remindTime,
    reminderType.toData(),
    specialDesc?.toData(),
    customDesc,
    favoriteId,
    isEnabled,
    isDeleted,
    repeatIntervalInMls,
    periodType?.toData(),
    previousRemindTime,
    PlantReminderDb.DontRememberDate(dontRememberDate),
    favoriteLocalId,
    serverId
)

internal fun PlantReminderDb.toDomain(): PlantReminder = PlantReminder(
    id,
    remindTime,
    reminderType.toDomain(),
    specialDesc?.toDomain(),
    customDesc,
    favoriteId,
    isEnabled,
    isDeleted,
    repeatIntervalInMls,
    periodType?.toDomain(),
    previousRemindTime,
    dontRememberDate?.date,
    favoriteLocalId,
    serverId
)

/**
 * The seventh argument is computed rather than copied: it is true only when repeatIntervalInMls is
 * negative. For example, -1 gives true, while 0 and 1000 give false. This type is only mapped
 * toward the domain.
 */
internal fun ReminderWithMyPlantImagedDb.toReminderWithMyPlantImagedDomain(): ReminderWithMyPlantImaged = ReminderWithMyPlantImaged(
    reminderId,
    remindTime,
    reminderType.toDomain(),
    specialDesc?.toDomain(),
    customDesc,
    repeatIntervalInMls,
    repeatIntervalInMls < 0,
    periodType?.toDomain(),
    isEnabled,
    localImageCropRegion?.toDomain(),
    localImagePath,
    userImageId,
    objectImageId,
    favoriteLocalId,
    customName,
    dynamicDataDb?.toDomain()
)

/**
 * The when has no else branch, so it must cover all three constants. Adding a constant to either
 * enum without updating both mappings will fail to compile.
 */
internal fun ReminderPeriodTypeDomain.toData(): ReminderPeriodTypeDb = when (this) {
    ReminderPeriodTypeDomain.DAYS -> ReminderPeriodTypeDb.DAYS
    ReminderPeriodTypeDomain.WEEKS -> ReminderPeriodTypeDb.WEEKS
    ReminderPeriodTypeDomain.MONTHS -> ReminderPeriodTypeDb.MONTHS
}

internal fun ReminderPeriodTypeDb.toDomain(): ReminderPeriodTypeDomain = when (this) {
    ReminderPeriodTypeDb.DAYS -> ReminderPeriodTypeDomain.DAYS
    ReminderPeriodTypeDb.WEEKS -> ReminderPeriodTypeDomain.WEEKS
    ReminderPeriodTypeDb.MONTHS -> ReminderPeriodTypeDomain.MONTHS
}
