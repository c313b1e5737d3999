/*
 * Groups the reminder analytics events under one sealed interface, so a when over them can be
 * exhaustive. The add event is a parameterless singleton. The edit, disable and enable events are
 * separate classes with their own event names, and each stores its type string under the type key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

sealed interface ObjectReminderEvent {

    object ActionAddReminderBtn : AnalyticEvent("add_reminder_btn"), ObjectReminderEvent

    class ActionEditReminderBtn(val type: String) : AnalyticEvent("action_editReminder_btn"), ObjectReminderEvent {
        init {
            params["type"] = type
        }
    }

    class ActionDisableReminder(val type: String) : AnalyticEvent("action_disableReminder"), ObjectReminderEvent {
        init {
            params["type"] = type
        }
    }

    class ActionEnableReminder(val type: String) : AnalyticEvent("action_enableReminder"), ObjectReminderEvent {
        init {
            params["type"] = type
        }
    }
}
