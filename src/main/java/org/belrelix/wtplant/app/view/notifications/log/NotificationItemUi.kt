/*
 * Models the rows of a notification log list as one sealed hierarchy. A Header row holds a title
 * and a time, and every other row is a ContentItemUi with an id, title, description and image.
 * Reminder rows also carry a reminder id and a ReminderTypeUi, whose constants bundle the icon,
 * name, tint and template resource ids for each kind of reminder. Because both levels are sealed,
 * a `when` over an item can cover every case without an else branch.
 */
package org.belrelix.wtplant.app.view.notifications.log

import org.belrelix.wtplant.app.view.plants.reminders.model.PlantReminderRepeatPeriodUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed interface NotificationItemUi {

    /**
     * Header has no id or image, so code that reads those fields must first match ContentItemUi.
     * `time` is a raw Long, and nothing here fixes its unit.
     */
    data class Header(
        val title: TextUi,
        val time: Long,
    ) : NotificationItemUi

    /**
     * Exactly five subclasses extend this class: two reminder kinds, a weather alert and two app
     * notices.
     */
    sealed class ContentItemUi : NotificationItemUi {
        /**
         * This Int id is separate from the Long reminderId on the reminder subclasses, so the two
         * values need not match.
         */
        abstract val id: Int
        abstract val title: TextUi
        abstract val description: TextUi
        abstract val image: ImageUi

        /**
         * Differs from ExpiredReminder only in carrying a repeat period instead of expiration
         * text.
         */
        data class CurrentReminder(
            override val id: Int,
            override val title: TextUi,
            override val description: TextUi,
            override val image: ImageUi,
            val reminderId: Long,
            val type: ReminderTypeUi,
            val repeatPeriod: PlantReminderRepeatPeriodUi,
        ) : ContentItemUi()

        data class ExpiredReminder(
            override val id: Int,
            override val title: TextUi,
            override val description: TextUi,
            override val image: ImageUi,
            val reminderId: Long,
            val type: ReminderTypeUi,
            val expirationInfo: TextUi,
        ) : ContentItemUi()

        data class WeatherAlert(
            override val id: Int,
            override val title: TextUi,
            override val description: TextUi,
            override val image: ImageUi,
            val location: TextUi,
        ) : ContentItemUi()

        /**
         * The image defaults to NoImage, so callers may leave it out. Data class equality also
         * compares the class, so an AppUpdate never equals an AppWhatsNew with the same values.
         */
        data class AppUpdate(
            override val id: Int,
            override val title: TextUi,
            override val description: TextUi,
            override val image: ImageUi = ImageUi.NoImage,
        ) : ContentItemUi()

        data class AppWhatsNew(
            override val id: Int,
            override val title: TextUi,
            override val description: TextUi,
            override val image: ImageUi = ImageUi.NoImage,
        ) : ContentItemUi()
    }

    /**
     * Every field is an Android resource id (drawable, string or color) resolved from R. The two
     * template strings label the snooze and complete actions for that reminder kind.
     */
    enum class ReminderTypeUi(
        val iconRes: Int,
        val reminderNameRes: Int,
        val buttonIconRes: Int,
        val tintColorRes: Int,
        val snoozeTemplateRes: Int,
        val completeTemplateRes: Int,
    ) {
        WATERING(
            iconRes = R.drawable.ic_notification_log_watering,
            reminderNameRes = R.string.watering,
            buttonIconRes = R.drawable.ic_notification_log_watering_snooze,
            tintColorRes = R.color.reminders_watering,
            snoozeTemplateRes = R.string.reminders_snooze_watering,
            completeTemplateRes = R.string.reminders_complete_watering,
        ),
        ROTATING(
            iconRes = R.drawable.ic_notification_log_rotating,
            reminderNameRes = R.string.rotating,
            buttonIconRes = R.drawable.ic_notification_log_rotating_snooze,
            tintColorRes = R.color.reminders_rotating,
            snoozeTemplateRes = R.string.reminders_snooze_rotating,
            completeTemplateRes = R.string.reminders_complete_rotating,
        ),
        MISTING(
            iconRes = R.drawable.ic_notification_log_misting,
            reminderNameRes = R.string.misting,
            buttonIconRes = R.drawable.ic_notification_log_misting_snooze,
            tintColorRes = R.color.reminders_misting,
            snoozeTemplateRes = R.string.reminders_snooze_misting,
            completeTemplateRes = R.string.reminders_complete_misting,
        ),
        /**
         * The display name comes from the feeding string, while the icons, color and templates use
         * fertilizing resources.
         */
        FERTILIZING(
            iconRes = R.drawable.ic_notification_log_fertilizing,
            reminderNameRes = R.string.feeding,
            buttonIconRes = R.drawable.ic_notification_log_fertilizing_snooze,
            tintColorRes = R.color.reminders_fertilizing,
            snoozeTemplateRes = R.string.reminders_snooze_fertilizing,
            completeTemplateRes = R.string.reminders_complete_fertilizing,
        ),
        SPECIAL(
            iconRes = R.drawable.ic_notification_log_special,
            reminderNameRes = R.string.special,
            buttonIconRes = R.drawable.ic_notification_log_special_snooze,
            tintColorRes = R.color.reminders_special,
            snoozeTemplateRes = R.string.reminders_snooze_special,
            completeTemplateRes = R.string.reminders_complete_special,
        );
    }
}
