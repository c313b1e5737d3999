/*
 * Models a care reminder for a favorite: its type, time of day, how many days it repeats over, and
 * the last and skipped dates. It is Serializable, so it can be passed whole. Other code turns the
 * day count into milliseconds and rebuilds past reminder moments from the stored time of day.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import java.io.Serializable
import java.util.Calendar

import org.belrelix.wtplant.database.model.ReminderType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.EMPTY_STRING

data class Reminder(
    val reminderType: ReminderType?,
    val id: Long? = null,
    val favoriteId: Long = -1L,
    var isEnabled: Boolean = false,
    var reminderTime: Calendar = defaultTime,
    var frequencyDays: Int = 1,
    var previousActionDays: Int = -1,
    var previousReminderMls: Long,
    var dontRememberDate: Calendar?,
    val favoriteLocalId: String? = EMPTY_STRING,
) : Serializable {

    // Frequency converted from days to milliseconds
    val frequencyMls: Long
    get() =  frequencyDays * 86400000L

    companion object {

        /**
         * Built once, when the companion is first loaded, at 21:00:00 that day; milliseconds are
         * left as they were. Every reminder created without a time gets this same Calendar object.
         */
        val defaultTime = Calendar.getInstance().apply {
            set(Calendar.AM_PM, Calendar.PM)
            set(Calendar.HOUR, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
    }

    /**
     * Goes back removeeDays from now, keeping reminderTime's hour and minute and setting seconds
     * to zero. It returns epoch milliseconds. Example: 2 days before 10th 08:15 with 21:00 gives
     * 8th 21:00:00.
     */
    fun calculatePreviousReminder(removeeDays: Int) = Calendar.getInstance().let {
        it.add(Calendar.DAY_OF_MONTH, -removeeDays)
        it.set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY))
        it.set(Calendar.MINUTE, reminderTime.get(Calendar.MINUTE))
        it.set(Calendar.SECOND, 0)
        it.timeInMillis
    }

}
