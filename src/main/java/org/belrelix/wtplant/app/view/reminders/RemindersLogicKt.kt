/*
 * Converts reminder list items into the two reminder models and computes the calendar dates that
 * reminders use. Most helpers take only the hour and minute from a reminder time and place them on
 * today, a chosen date or a later day, with seconds and milliseconds zeroed. Several helpers
 * change the Calendar they receive and return that same object. toReminder sends the item's
 * previous time through RemindersLogic.calculatePrevActionDays, and millisecond intervals become
 * whole days by truncation.
 */
package org.belrelix.wtplant.app.view.reminders

import android.content.Context

import java.util.Calendar

import org.belrelix.wtplant.app.data.model.Reminder
import org.belrelix.wtplant.app.view.reminders.details.ReminderListItem
import org.belrelix.wtplant.database.model.FavoriteNameInterface
import org.belrelix.wtplant.database.model.PlantReminder

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

val DASH = "-"

fun Calendar.isToday() = sameDay(Calendar.getInstance())

/**
 * Takes the receiver's time of day and puts it on today's date; the receiver is not changed.
 */
fun Calendar.todayAtReminderTime(): Calendar {
    return Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, this@todayAtReminderTime.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, this@todayAtReminderTime.get(Calendar.MINUTE))
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/**
 * Zero or negative millis fall back to Reminder.defaultTime.
 */
fun Long.mlstoCalendar(): Calendar = if (this > 0) {
    Calendar.getInstance().apply { timeInMillis = this@mlstoCalendar }
} else {
    Reminder.defaultTime
}

/**
 * This truncates, so 129,600,000 ms (1.5 days) gives 1.
 */
fun Long.mlsToDays() = (this / MLS_IN_DAY).toInt()

/**
 * Changes the receiver and returns it, so chained calls act on the same Calendar.
 */
fun Calendar.plusDays(days: Int): Calendar {
    add(Calendar.DAY_OF_MONTH, days)
    return this
}

/**
 * Snoozes for at most 2 days, or fewer if the interval is shorter: a 1-day interval gives 1, a
 * 7-day interval gives 2, and under a day gives 0, meaning the same day at the reminder time.
 * remindTime must be non-null.
 */
fun PlantReminder.calculateSnoozeTime(now: Calendar): Calendar {
    val snoozeDays = 2
    val intervalDays = repeatIntervalInMls.mlsToDays()
    val daysUntilReminder = Math.min(intervalDays, snoozeDays)
    return Calendar.getInstance().apply {
        // The instant is copied into a fresh Calendar, so the caller's now is not changed.
        time = now.time
        add(Calendar.DAY_OF_MONTH, daysUntilReminder)
        set(Calendar.HOUR_OF_DAY, this@calculateSnoozeTime.remindTime!!.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, this@calculateSnoozeTime.remindTime!!.get(Calendar.MINUTE))
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

fun ReminderListItem.toReminder(
    favoriteId: Long,
    favoriteLocalId: String,
    enabled: Boolean = false
): Reminder {
    // The local previousTime shadows the property; the raw millis still reach Reminder through
    // this.previousTime below.
    val nextTime = nextTime.mlstoCalendar()
    val previousTime = previousTime.mlstoCalendar()
    // The days are counted from the fallback time when the stored millis are not positive.
    val prevActionDays = RemindersLogic.calculatePrevActionDays(previousTime)
    val dontRememberDate = dontRememberDate?.let {
        Calendar.getInstance().apply { timeInMillis = it }
    }
    val reminder = Reminder(
        reminderType,
        id,
        favoriteId,
        enabled,
        nextTime,
        interval.mlsToDays(),
        prevActionDays,
        this.previousTime,
        dontRememberDate,
        favoriteLocalId
    )
    return reminder
}

/**
 * Unlike toReminder, this uses the raw millis with no fallback for zero, and the interval stays in
 * milliseconds.
 */
fun ReminderListItem.toPlantReminder(isEnabled: Boolean): PlantReminder {
    val previousTime = Calendar.getInstance().apply { timeInMillis = this@toPlantReminder.previousTime }
    val dontRemindTime = dontRememberDate?.let { Calendar.getInstance().apply { timeInMillis = it } }
    val nextTime = Calendar.getInstance().apply { timeInMillis = nextTime }
    val reminder = PlantReminder(
        nextTime,
        reminderType,
        favoriteId,
        isEnabled,
        interval,
        previousTime,
        dontRemindTime,
        favoriteLocalId
    )
    // The id is set only when the item has one.
    id?.let { reminder.id = it.toLong() }
    return reminder
}

/**
 * Ignores the time of day; each side is read in its own Calendar's time zone.
 */
fun Calendar.sameDay(other: Calendar): Boolean {
    return get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
        get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
}

/**
 * [dontRememberDate] represents the selected date from where it is necessary to calculate next remind.
 * If it was selected by the user, it is moved to the reminder time (or to the next day when that has passed);
 * otherwise today or tomorrow is returned.
 */
fun calculateDontRememberDate(reminderTime: Calendar, dontRememberDate: Calendar?, selectedByUser: Boolean = false): Calendar {
    // A date is honoured only when the user picked it; otherwise the date is always today or
    // tomorrow.
    return if (selectedByUser && dontRememberDate != null) {
        getSelectedDateOrNext(reminderTime, dontRememberDate)
    } else {
        getTodayOrTomorrowDate(reminderTime)
    }
}

/**
 * Если выбранное время до нажатия на кнопку "don't remind" прошло, то тогда показываем следюущий день
 */
private fun getSelectedDateOrNext(reminderTime: Calendar, dontRememberDate: Calendar): Calendar {
    // The passed dontRememberDate itself is changed. A time equal to now counts as passed, so the
    // result goes to the next day.
    val now = Calendar.getInstance()
    return dontRememberDate.apply {
        set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, reminderTime.get(Calendar.MINUTE))
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.run {
        if (timeInMillis > now.timeInMillis) {
            this
        } else {
            plusDays(1)
        }
    }
}

/**
 * Today at the reminder time if that is still ahead, else tomorrow at the reminder time.
 */
private fun getTodayOrTomorrowDate(reminderTime: Calendar) = reminderTime.todayAtReminderTime().run {
    // For example, a reminder at 08:00 checked at 10:00 gives tomorrow at 08:00.
    val now = Calendar.getInstance()
    if (timeInMillis > now.timeInMillis) {
        // можно ставить сегодня
        this
    } else {
        // можно ставить только на завтра
        plusDays(1)
    }
}

/**
 * An empty name counts as missing, so the order is custom name, then common name, then a generic
 * string resource.
 */
fun FavoriteNameInterface.getPlantTitle(context: Context): String {
    return when {
        !customName.isNullOrEmpty() -> customName.orEmpty()
        !commonName.isNullOrEmpty() -> commonName.orEmpty()
        else -> context.getString(R.string.reminder_your_plant)
    }
}
