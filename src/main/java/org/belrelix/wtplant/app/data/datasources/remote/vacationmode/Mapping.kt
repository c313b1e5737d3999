/*
 * Converts grouped vacation reminders into the nested request objects for the PDF endpoint. Each
 * day group becomes a day request, each typed sub-group becomes a named, styled group, and each
 * reminder becomes an item. Only the day-level conversion is public, and every step needs a
 * Context to resolve dates and styled text.
 */
package org.belrelix.wtplant.app.data.datasources.remote.vacationmode

import android.content.Context
import org.belrelix.wtplant.api.request.reminders.pdf.ReminderStyleRemote
import org.belrelix.wtplant.api.request.reminders.pdf.VacationModeRemindersPdfDayRequest
import org.belrelix.wtplant.api.request.reminders.pdf.VacationModeRemindersPdfGroupRequest
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationReminder
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationRemindersGroup
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationTypedReminders
import org.belrelix.wtplant.app.view.util.extensions.formatDate
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence

/**
 * The date goes into the request as text already formatted by formatDate, not as a raw date value.
 */
fun VacationRemindersGroup.toData(context: Context): VacationModeRemindersPdfDayRequest {
    return VacationModeRemindersPdfDayRequest(
        date = date.formatDate(context),
        groups = typedReminders.map { it.toData(context) }
    )
}

private fun VacationTypedReminders.toData(context: Context): VacationModeRemindersPdfGroupRequest {
    return VacationModeRemindersPdfGroupRequest(
        groupName = typeName.toStyledCharSequence(context).toString(),
        groupStyle = type.toStyle(),
        items = reminders.map { it.toData(context) }
    )
}

/**
 * A reminder with no description gets tasks = null, not an empty list. Otherwise its styled
 * description is flattened to plain text and sent as the only task.
 */
private fun VacationReminder.toData(context: Context): VacationModeRemindersPdfGroupRequest.GroupItem {
    return VacationModeRemindersPdfGroupRequest.GroupItem(
        name = name,
        tasks = description?.toStyledCharSequence(context)?.toString()?.let { listOf(it) }
    )
}

/**
 * The when has no else branch, so adding a ReminderTypeDomain value stops compilation until it is
 * mapped here.
 */
private fun ReminderTypeDomain.toStyle(): ReminderStyleRemote {
    return when (this) {
        ReminderTypeDomain.WATERING -> ReminderStyleRemote.WATERING
        ReminderTypeDomain.MISTING -> ReminderStyleRemote.MISTING
        ReminderTypeDomain.FEEDING -> ReminderStyleRemote.FEEDING
        ReminderTypeDomain.ROTATING -> ReminderStyleRemote.ROTATING
        ReminderTypeDomain.SPECIAL -> ReminderStyleRemote.SPECIAL
    }
}
