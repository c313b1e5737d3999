package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.app.data.model.plant.PlantFolder

/**
 * Queues the background work that brings My Plants and reminders in line with the server. The
 * String results are work ids that cancelWork takes.
 */
interface IPlantsWorksDataSource {
    fun createOrUpdateReminderRemote(reminderId: Long, remindTime: Long, delaySeconds: Long): String
    fun deleteReminderRemote(reminderId: Long, delaySeconds: Long): String
    fun addFavoritePlantRemote(id: Long)
    fun deleteMarkedFavoritePlant(id: Long, forceDelete: Boolean, delaySeconds: Long): String
    fun updatePlantFolder(id: Long, folder: PlantFolder?)
    fun updatePlantCustomName(id: Long, newName: String)
    fun checkPastRemindersAsDone()
    fun syncFavoritePlantsAndReminders(fullDataLoad: Boolean)
    fun cancelWork(workId: String)
}
