/*
 * A fixed set of five reminder kinds. Each one carries the string, color and icon resources used
 * to show it, plus templates for the text shown after snoozing or completing it.
 */
package org.belrelix.wtplant.app.view.plants.reminders.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Entries pass their resources by position, so a change to the order of the parameters must also
 * change the order in every entry.
 */
enum class RemindersTabTypeUi(
    @StringRes val remindersNameRes: Int,
    @ColorRes val colorRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val snoozeTemplateRes: Int,
    @StringRes val completeTemplateRes: Int
) {
    WATERING(
        R.string.watering,
        R.color.reminders_watering,
        R.drawable.ic_my_plants_watering,
        R.string.reminders_snooze_watering,
        R.string.reminders_complete_watering
    ),
    MISTING(
        R.string.misting,
        R.color.reminders_misting,
        R.drawable.ic_my_plants_misting,
        R.string.reminders_snooze_misting,
        R.string.reminders_complete_misting
    ),
    ROTATING(
        R.string.rotating,
        R.color.reminders_rotating,
        R.drawable.ic_my_plants_rotating,
        R.string.reminders_snooze_rotating,
        R.string.reminders_complete_rotating
    ),
    /**
     * The name comes from the feeding string. Its color, icon and templates use fertilizing
     * resources.
     */
    FERTILIZING(
        R.string.feeding,
        R.color.reminders_fertilizing,
        R.drawable.ic_my_plants_fertilizing,
        R.string.reminders_snooze_fertilizing,
        R.string.reminders_complete_fertilizing
    ),
    /**
     * Entries are declared in this order, so values() and ordinal follow it, with SPECIAL last at
     * ordinal 4.
     */
    SPECIAL(
        R.string.special,
        R.color.reminders_special,
        R.drawable.ic_my_plants_special_rem,
        R.string.reminders_snooze_special,
        R.string.reminders_complete_special
    )
}
