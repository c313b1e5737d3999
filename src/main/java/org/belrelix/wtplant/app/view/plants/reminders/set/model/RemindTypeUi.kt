/*
 * Lists the five reminder kinds, each tying a name string, a first-reminder format string and a
 * colour resource together so all three come from one enum value.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class RemindTypeUi(
    val reminderNameRes: Int,
    val firstRemindFormatRes: Int,
    val colorRes: Int,
) {
    WATERING(
        reminderNameRes = R.string.watering,
        firstRemindFormatRes = R.string.reminders_watering_first,
        colorRes = R.color.reminders_watering
    ),
    MISTING(
        reminderNameRes = R.string.misting,
        firstRemindFormatRes = R.string.reminders_misting_first,
        colorRes = R.color.reminders_misting
    ),
    ROTATING(
        reminderNameRes = R.string.rotating,
        firstRemindFormatRes = R.string.reminders_rotating_first,
        colorRes = R.color.reminders_rotating
    ),
    /**
     * FEEDING takes its first-reminder text and colour from the fertilizing resources, not
     * resources named after feeding.
     */
    FEEDING(
        reminderNameRes = R.string.feeding,
        firstRemindFormatRes = R.string.reminders_fertilizing_first,
        colorRes = R.color.reminders_fertilizing
    ),
    SPECIAL(
        reminderNameRes = R.string.special,
        firstRemindFormatRes = R.string.reminders_special_first,
        colorRes = R.color.reminders_special
    );
}
