package org.belrelix.wtplant.database.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Reminders are matched where favoriteId equals the view's id. A favorite with none gets an
 * empty list.
 */
data class FavoriteWithReminders(
    @Embedded
    val favorite: FavoriteWithLocalImageAndFolderDbView,
    @Relation(parentColumn = "id", entityColumn = "favoriteId", entity = PlantReminderDb::class)
    val plantReminders: List<PlantReminderDb>,
)
