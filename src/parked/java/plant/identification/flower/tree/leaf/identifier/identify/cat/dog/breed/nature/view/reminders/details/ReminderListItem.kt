/*
 * Holds one reminder's display state: its type, next and previous times, enabled flag and owner
 * ids. The interval defaults to 86,400,000 ms, which is one day.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.details

import org.belrelix.wtplant.database.model.ReminderType

data class ReminderListItem(
    var id: Long? = null,
    var reminderType: ReminderType,
    var nextTime: Long = 0,
    var previousTime: Long = 0,
    var enabled: Boolean = false,
    var interval: Long = 24 * 60 * 60 * 1000L,
    var favoriteId: Long = 0,
    var dontRememberDate: Long? = null,
    var favoriteLocalId: String? = null
)
