/*
 * Display data for one plant with its reminder tags and a separately stored reminder count.
 */
package org.belrelix.wtplant.app.view.plants.plant.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PlantWithRemindersUi(
    val id: Long,
    val plantTitle: TextUi,
    val image: ImageUi,
    val needToBeDeleted: Boolean,
    val remindersCount: Int,
    val reminders: List<ReminderTagUi>
)
