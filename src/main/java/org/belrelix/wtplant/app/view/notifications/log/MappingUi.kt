/*
 * Builds the notification log's list items from a stored notification plus its reminder or alert
 * data, and maps those items back to the analytics notification type. Every builder takes the item
 * id from the notification, so a reminder item carries two ids: the log entry's id and the
 * reminder's own id. The two reminder builders share the title, description, image and type
 * mapping. They differ only in the last line: a repeat period for a current reminder, and a "days
 * ago" text for an expired one.
 */
package org.belrelix.wtplant.app.view.notifications.log

import org.belrelix.wtplant.app.analytics.trackers.INotificationLogEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged
import org.belrelix.wtplant.app.view.plants.reminders.model.buildReminderDescription
import org.belrelix.wtplant.app.view.plants.reminders.model.getImageUi
import org.belrelix.wtplant.app.view.plants.reminders.model.getRepeatPeriod
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.weather.toAlertItemUi
import org.belrelix.wtplant.app.view.weather.toUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * This is a `when` used as an expression over the enum, so it must stay exhaustive, and a new
 * ReminderTypeDomain value will not compile until it is mapped here. FEEDING maps to the
 * FERTILIZING UI value, so the names differ on purpose at that one step.
 */
fun ReminderTypeDomain.toNotificationReminderTypeUi() = when (this) {
    ReminderTypeDomain.WATERING -> NotificationItemUi.ReminderTypeUi.WATERING
    ReminderTypeDomain.MISTING -> NotificationItemUi.ReminderTypeUi.MISTING
    ReminderTypeDomain.FEEDING -> NotificationItemUi.ReminderTypeUi.FERTILIZING
    ReminderTypeDomain.ROTATING -> NotificationItemUi.ReminderTypeUi.ROTATING
    ReminderTypeDomain.SPECIAL -> NotificationItemUi.ReminderTypeUi.SPECIAL
}

/**
 * waterAmount may be null and is passed unchanged, together with unitSystem, to getRepeatPeriod.
 * That call alone decides how the repeat text reads.
 */
fun toCurrentReminderModelUi(
    notification: UserNotification,
    reminder: ReminderWithMyPlantImaged,
    waterAmount: Int?,
    unitSystem: UnitSystem,
) = NotificationItemUi.ContentItemUi.CurrentReminder(
    id = notification.id,
    title = reminder.plantName.toTextUi(),
    description = reminder.buildReminderDescription(),
    image = reminder.getImageUi(),
    reminderId = reminder.id,
    type = reminder.reminderType.toNotificationReminderTypeUi(),
    repeatPeriod = reminder.getRepeatPeriod(waterAmount, unitSystem),
)

/**
 * previousActionDays is the number of days since the reminder was due.
 */
fun toExpiredReminderModelUi(
    notification: UserNotification,
    reminder: ReminderWithMyPlantImaged,
    previousActionDays: Int,
) = NotificationItemUi.ContentItemUi.ExpiredReminder(
    id = notification.id,
    title = reminder.plantName.toTextUi(),
    description = reminder.buildReminderDescription(),
    image = reminder.getImageUi(),
    reminderId = reminder.id,
    type = reminder.reminderType.toNotificationReminderTypeUi(),
    expirationInfo = R.string.previous_action_days_ago.toFormattedTextUi(previousActionDays),
)

/**
 * isMetric is passed through to toAlertItemUi, which picks the units in the alert's text.
 */
fun toWeatherAlertModelUi(
    notification: UserNotification,
    isMetric: Boolean,
): NotificationItemUi.ContentItemUi.WeatherAlert {
    // The unchecked cast throws ClassCastException unless the notification's content is a
    // WeatherAlert, so callers must route only weather notifications here.
    val content = notification.content as UserNotification.WeatherAlert
    // The alert's type is turned into its UI model, and then into an alert item whose title,
    // description and icon resource are copied into the log item below.
    val alert = content.type.toUi().toAlertItemUi(null, isMetric)
    return NotificationItemUi.ContentItemUi.WeatherAlert(
        id = notification.id,
        title = alert.title,
        description = alert.description,
        image = ImageUi.ImageId(alert.iconRes),
        location = content.location.toTextUi(),
    )
}

/**
 * Only the id comes from the notification. The title and description are fixed string resources,
 * so every "what's new" entry reads the same.
 */
fun toAppWhatsNewModelUi(notification: UserNotification) = NotificationItemUi.ContentItemUi.AppWhatsNew(
    id = notification.id,
    title = R.string.notification_log_whats_new_title.toTextUi(),
    description = R.string.notification_log_whats_new_description.toTextUi(),
)

/**
 * As with "what's new", each app-update entry shows the same fixed texts and differs only in its
 * id.
 */
fun toAppUpdateModelUi(notification: UserNotification) = NotificationItemUi.ContentItemUi.AppUpdate(
    id = notification.id,
    title = R.string.notification_log_app_update_title.toTextUi(),
    description = R.string.notification_log_app_update_description.toTextUi(),
)

/**
 * Current and expired reminders both report as REMINDERS. With `is` branches and no else, this
 * expression compiles only while it covers every ContentItemUi kind.
 */
fun NotificationItemUi.ContentItemUi.toAnalyticType() = when (this) {
    is NotificationItemUi.ContentItemUi.CurrentReminder,
    is NotificationItemUi.ContentItemUi.ExpiredReminder -> INotificationLogEventsTracker.NotificationType.REMINDERS
    is NotificationItemUi.ContentItemUi.WeatherAlert -> INotificationLogEventsTracker.NotificationType.WEATHER_TRACKER
    is NotificationItemUi.ContentItemUi.AppUpdate -> INotificationLogEventsTracker.NotificationType.UPDATE_APP
    is NotificationItemUi.ContentItemUi.AppWhatsNew -> INotificationLogEventsTracker.NotificationType.WHATS_NEW
}
