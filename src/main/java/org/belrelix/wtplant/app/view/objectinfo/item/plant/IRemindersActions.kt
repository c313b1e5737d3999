/*
 * Declares one callback for setting a reminder of a given type.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.model.ReminderTypeUi

interface IRemindersActions {
    /**
     * reminderId may be null, and implementations must handle that case.
     */
    fun onSetReminder(reminderId: Long?, reminderType: ReminderTypeUi)
}
