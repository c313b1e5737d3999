/*
 * Maps reminder UI models to domain objects before saving. Period types convert one to one, a
 * SaveReminderUi becomes a PlantReminder using times the caller computes, and the water calculator
 * inputs become a WaterCalculatorResult.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SaveReminderUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.WaterCalculationsUi

/**
 * Each UI period maps to the domain constant of the same name. The when has no else, so a new UI
 * constant needs a branch here.
 */
fun ReminderPeriodTypeUi.toDomain(): ReminderPeriodTypeDomain {
    return when(this) {
        ReminderPeriodTypeUi.DAYS -> ReminderPeriodTypeDomain.DAYS
        ReminderPeriodTypeUi.WEEKS -> ReminderPeriodTypeDomain.WEEKS
        ReminderPeriodTypeUi.MONTHS -> ReminderPeriodTypeDomain.MONTHS
    }
}

/**
 * The caller computes both times and the repeat interval. plantId must already be set, since the
 * !! below throws on null, and a missing reminderId is stored as 0L.
 */
fun SaveReminderUi.toEnabledPlantReminder(
    remindTime: Calendar,
    previousRemindTime: Calendar,
    repeatIntervalInMs: Long,
): PlantReminder {
    // Type and special description cross over by constant name. The first boolean is true when
    // there is no reminderId or isTurnOn is false; for example, reminderId 5 with isTurnOn true
    // gives false. The second boolean is always false. previousRemindTime always fills its own
    // slot and fills the next slot only when iDontRememberOn is set.
    return PlantReminder(
        reminderId ?: 0L,

        remindTime,

        ReminderTypeDomain.valueFrom(remindType.name),
        specialDesc?.let { SpecialDesc.valueFrom(it.name) },

        customDesc,

        plantId!!,

        reminderId == null || !turningOnOff.isTurnOn,
        false,

        repeatIntervalInMs,

        frequencyPeriodType?.toDomain(),

        previousRemindTime,
        if (iDontRememberOn) previousRemindTime else null,

        favoriteLocalId,
        reminderServerId
    )
}

/**
 * Copies the calculator inputs in order and passes false for both trailing flags.
 */
fun WaterCalculationsUi.toResult(): WaterCalculatorResult {
    return WaterCalculatorResult(
        waterAmount,
        repeatIntervalInMs,
        potWidth,
        potHeight,
        humidity,
        temperature,
        false,
        false,
    )
}
