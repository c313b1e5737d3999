/*
 * Keeps the edited date and repeat in a private SpecialDescUi and republishes it as ScreenDataUi
 * through update after every change. Each handler copies the data with one field changed.
 * onDoneClicked sends the final values back as a ReminderRepeatResult. While repeat is off, the
 * day count and period type are kept, so switching repeat back on restores them.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat

import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.ReminderRepeatArgs
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.ReminderRepeatResult
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.RepeatDataUi
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.ScreenDataUi
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.SpecialDescUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.toUi
import org.belrelix.wtplant.app.view.plants.reminders.set.toDomain
import org.belrelix.wtplant.app.view.util.toTextUi

/**
 * Date and repeat of a special reminder: once on a date, or every N days, weeks or months from it.
 * A negative day count means once.
 */
class ReminderRepeatViewModel(
    args: ReminderRepeatArgs,
) : BaseViewModel() {

    /**
     * isRepeat comes from the sign of the count. For example, 3 gives true and -1 gives false.
     */
    private var data = SpecialDescUi(
        reminderDate = args.reminderDate,
        repeatDaysCount = args.repeatDaysCount,
        repeatPeriodType = args.periodType?.toUi(),
        isRepeat = args.repeatDaysCount >= 0,
    )

    private val _screenData = MutableStateFlow(data.toScreenDataUi())
    val screenData: StateFlow<ScreenDataUi> = _screenData.asStateFlow()

    /**
     * The field and the flow change together, so the next handler copies exactly what the screen
     * shows.
     */
    private fun update(newData: SpecialDescUi) {
        data = newData
        _screenData.value = newData.toScreenDataUi()
    }

    fun onDatePicked(dateMs: Long) {
        // Works on a clone, so the old Calendar is not changed in place. Only year, month and day
        // are replaced, so the reminder's hour and minute stay as they were.
        val date = (data.reminderDate.clone() as Calendar).apply {
            val picked = Calendar.getInstance().apply { timeInMillis = dateMs }
            set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
        }
        update(data.copy(reminderDate = date))
    }

    fun onRepeatSwitched(isRepeat: Boolean) {
        // Switching the repeat on starts from one day when no period was chosen before.
        val days = if (isRepeat && data.repeatDaysCount < 0) DEFAULT_REPEAT_DAYS else data.repeatDaysCount
        // Example: turning repeat on with a count of -1 gives 1, while a count of 5 stays 5.
        // Turning repeat off keeps the count.
        update(data.copy(isRepeat = isRepeat, repeatDaysCount = days))
    }

    fun onPeriodChanged(days: Int, periodType: ReminderPeriodTypeUi) {
        update(data.copy(repeatDaysCount = days, repeatPeriodType = periodType))
    }

    fun onDoneClicked() {
        // Without repeat, the result carries -1 and no period type, whatever was chosen before.
        // For example, 7 days with repeat off returns -1.
        navigateBackWithResult(
            FragmentResult.Key.ReminderRepeat,
            ReminderRepeatResult(
                reminderDate = data.reminderDate,
                repeatDaysCount = if (data.isRepeat) data.repeatDaysCount else -1,
                periodType = if (data.isRepeat) data.repeatPeriodType?.toDomain() else null,
            )
        )
    }

    /**
     * The date is shown as text from its Date. The period values reach the screen only while
     * repeat is on.
     */
    private fun SpecialDescUi.toScreenDataUi() = ScreenDataUi(
        reminderDate = reminderDate.time.toTextUi(),
        repeatData = if (isRepeat) {
            RepeatDataUi.RepeatDataUiValue(
                periodCount = repeatDaysCount,
                periodType = repeatPeriodType,
            )
        } else {
            RepeatDataUi.RepeatDataUiNoValue
        },
        isRepeat = isRepeat,
    )

    private companion object {
        // The day count used when repeat is switched on while the count is negative.
        const val DEFAULT_REPEAT_DAYS = 1
    }
}
