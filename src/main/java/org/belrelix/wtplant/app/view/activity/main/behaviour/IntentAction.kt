/*
 * Closed set of launch requests the main screen can receive, grouped by origin: shortcuts, widgets
 * and push notifications. Only the reminders push carries data, an optional reminder type name;
 * every other case is a singleton object.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

sealed class IntentAction {
    sealed class Shortcut : IntentAction() {
        data object OpenPlantsIdentification : Shortcut()
        data object OpenDiagnostics : Shortcut()
        data object OpenMushroomsIdentification : Shortcut()
        data object OpenMyPlantsTab : Shortcut()
    }

    sealed class Widget : IntentAction() {
        data object OpenPlantsIdentification : Widget()
        data object OpenRemindersTab : Widget()
    }

    sealed class PushNotification : IntentAction() {
        data object OpenOnboarding : PushNotification()
        data class OpenRemindersTab(val reminderTypeName: String?) : PushNotification()
        data object OpenWeather : PushNotification()
    }
}
