/*
 * Turns reminder list items into the database PlantReminder and the logic-layer Reminder, and adds
 * the Calendar and millisecond helpers that scheduling relies on. toReminder gets elapsed days
 * from RemindersLogic.calculatePrevActionDays and converts the interval to days with mlsToDays;
 * toPlantReminder copies millisecond fields into Calendars unchanged. calculateDontRememberDate
 * picks the next occurrence of the reminder's clock time, either today or tomorrow, or on or after
 * a date the user selected. The JvmName annotation exposes these top-level functions to Java as
 * static members of RemindersLogicKt.
 */
@file:JvmName("RemindersLogicKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders

import android.content.Context

import java.util.Calendar

import org.belrelix.wtplant.database.model.FavoriteNameInterface
import org.belrelix.wtplant.database.model.PlantReminder

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.Reminder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.details.ReminderListItem

val DASH: String = "-"

/**
 * Wraps each millisecond field in a new Calendar; a null dontRememberDate stays null, and a null
 * id leaves the new reminder's id unset.
 */
fun ReminderListItem.toPlantReminder(isEnabled: Boolean): PlantReminder {
    val previousCalendar = Calendar.getInstance().apply {
        timeInMillis = previousTime
    }
    val dontRememberCalendar = dontRememberDate?.let {
        Calendar.getInstance().apply {
            timeInMillis = dontRememberDate
        }
    }
    return PlantReminder(
        nextTime =Calendar.getInstance().apply {
            timeInMillis = nextTime
        },
        actionType = reminderType,
        plantId = favoriteId,
        isEnabled = isEnabled,
        reminderFrequency = interval,
        previousTime = previousCalendar,
        dontRemindDate = dontRememberCalendar,
        favoriteLocalId = favoriteLocalId
    ).also {
        id?.let { plantReminderId ->
            it.id = plantReminderId.toLong()
        }
    }
}

/**
 * Unlike toPlantReminder, this passes nextTime through mlstoCalendar, so zero or a negative value
 * becomes Reminder.getDefaultTime, and the interval becomes whole days.
 */
fun ReminderListItem.toReminder(favoriteId: Long, favoriteLocalId: String, enabled: Boolean = false): Reminder {
    val nextTimeCalendar = nextTime.mlstoCalendar()

    // Throws if previousTime falls in a later year than now.
    val prevActionDays = RemindersLogic.calculatePrevActionDays(previousTime.mlstoCalendar())

    val dontRemember = dontRememberDate?.let {
        Calendar.getInstance().apply {
            timeInMillis = it
        }
    }

    return Reminder(
        reminderType,
        id,
        favoriteId,
        enabled,
        nextTimeCalendar,
        interval.mlsToDays(),
        prevActionDays,
        previousTime,
        dontRemember,
        favoriteLocalId
    )
}

/**
 * Uses a non-empty customName first, then a non-empty commonName, then the reminder_your_plant
 * string resource.
 */
fun FavoriteNameInterface.getPlantTitle(context: Context) = if (customName.isNullOrEmpty()) {
    if (commonName.isNullOrEmpty()) context.getString(R.string.reminder_your_plant) else commonName
} else customName

fun Calendar.isToday(): Boolean = sameDay(Calendar.getInstance())



/**
 * Compares only day-of-year and year, so any two moments on the same calendar day match.
 */
fun Calendar.sameDay(other: Calendar): Boolean = get(Calendar.DAY_OF_YEAR) == other[Calendar.DAY_OF_YEAR]
        && get(Calendar.YEAR) == other[Calendar.YEAR]

/**
 * Changes the receiver itself and returns it for chaining; no copy is made.
 */
fun Calendar.plusDays(days: Int): Calendar {
    add(Calendar.DATE, days)
    return this
}

/**
 * Copies only the hour and minute onto the current date, and sets seconds and milliseconds to
 * zero.
 */
fun Calendar.todayAtReminderTime(): Calendar {
    val today = Calendar.getInstance()
    today[Calendar.HOUR_OF_DAY] = this[Calendar.HOUR_OF_DAY]
    today[Calendar.MINUTE] = this[Calendar.MINUTE]
    today[Calendar.SECOND] = 0
    today[Calendar.MILLISECOND] = 0
    return today
}

fun calculateDontRememberDate(
    reminderTime: Calendar,
    dontRememberDate: Calendar?,
    selectedByUser: Boolean = false
): Calendar {
    // Without a date the user selected, the result is the next occurrence from now; a stored date
    // without the selectedByUser flag is ignored.
    return if (dontRememberDate == null || selectedByUser.not()) {
        reminderTime.getTodayOrTomorrowDate()
    } else {
        dontRememberDate.getSelectedDateOrNext(reminderTime)
    }
}

/**
 * Example: a reminder at 08:00 with now at 09:15 gives tomorrow at 08:00, because the check is
 * strictly later than now.
 */
private fun Calendar.getTodayOrTomorrowDate(): Calendar {
    val cal = todayAtReminderTime()
    val today = Calendar.getInstance()
    return if (cal.timeInMillis > today.timeInMillis) {
        cal
    } else {
        cal.plusDays(1)
    }
}

/**
 * Changes the receiver: it takes the reminder's hour and minute on its own date, then moves one
 * day on if that moment is not after now.
 */
private fun Calendar.getSelectedDateOrNext(reminderTime: Calendar): Calendar {
    val today = Calendar.getInstance()
    set(Calendar.HOUR_OF_DAY, reminderTime[Calendar.HOUR_OF_DAY])
    set(Calendar.MINUTE, reminderTime[Calendar.MINUTE])
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)

    return if (timeInMillis > today.timeInMillis) this else plusDays(1)
}


/**
 * Integer division truncates, so 36 hours (129600000 ms) gives 1 day.
 */
fun Long.mlsToDays(): Int {
    return this.div(MLS_IN_DAY).toInt()
}

/**
 * Zero or negative milliseconds count as unset and become Reminder.getDefaultTime.
 */
fun Long.mlstoCalendar(): Calendar {
    if (this > 0) return Calendar.getInstance().apply { timeInMillis = this@mlstoCalendar }
    return Reminder.getDefaultTime()
}
