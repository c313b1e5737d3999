package org.belrelix.wtplant.app.data.datasources.model

import org.belrelix.wtplant.app.data.datasources.local.dynamic_data.toDomain
import org.belrelix.wtplant.app.data.datasources.local.favorites.toDomain
import org.belrelix.wtplant.app.data.datasources.local.image.toDomain
import org.belrelix.wtplant.app.data.datasources.local.toDomain
import org.belrelix.wtplant.database.model.FavoriteWithReminders
import org.belrelix.wtplant.database.model.PlantReminderDb

/**
 * Nullable nested values such as the crop region, dynamic data and folder stay null instead of
 * taking defaults, dynamic data is given the favorite's objectId, and no reminders gives an empty
 * list.
 */
fun FavoriteWithReminders.toMyPlantWithReminders() = MyPlantWithReminders(
    id = favorite.id,
    objectId = favorite.objectId,
    localImageId = favorite.localImageId,
    customName = favorite.customName,
    objectImageId = favorite.objectImageId,
    userImageId = favorite.userImageId,
    localImagePath = favorite.localImagePath,
    localImageCropRegion = favorite.localImageCropRegion?.toDomain(),
    favoriteLocalId = favorite.favoriteLocalId,
    needToBeDeleted = favorite.needToBeDeleted,
    dynamicData = favorite.dynamicDataDb?.toDomain(favorite.objectId),
    reminders = plantReminders.mapNotNull { it.toMyPlantReminder() },
    folder = favorite.folderType?.toDomain()
)

// Deleted reminders are skipped
private fun PlantReminderDb.toMyPlantReminder() = when (isDeleted.not()) {
    // When isDeleted is true the condition is false, so this returns null and mapNotNull in
    // toMyPlantWithReminders drops the reminder.
    false -> null
    true -> MyPlantReminder(
        remindTime = remindTime,
        reminderType = reminderType.toDomain(),
        specialDesc = specialDesc?.toDomain(),
        customDesc = customDesc,
        favoriteId = favoriteId,
        isEnabled = isEnabled
    )
}
