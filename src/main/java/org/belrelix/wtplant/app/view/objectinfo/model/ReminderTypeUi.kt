package org.belrelix.wtplant.app.view.objectinfo.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The care reminder kinds of a plant's reminder list, named as their domain types are, with the
 * name, colour and icon a reminder of the kind is shown with (the reminders widget).
 */
enum class ReminderTypeUi(
    val reminderName: TextUi,
    @ColorRes val colorResId: Int,
    @DrawableRes val iconResId: Int,
) {
    WATERING(R.string.watering.toTextUi(), R.color.reminders_watering, R.drawable.ic_my_plants_watering),
    MISTING(R.string.misting.toTextUi(), R.color.reminders_misting, R.drawable.ic_my_plants_misting),
    FEEDING(R.string.feeding.toTextUi(), R.color.reminders_fertilizing, R.drawable.ic_my_plants_fertilizing),
    ROTATING(R.string.rotating.toTextUi(), R.color.reminders_rotating, R.drawable.ic_my_plants_rotating),
    SPECIAL(R.string.special.toTextUi(), R.color.reminders_special, R.drawable.ic_my_plants_special_rem);

    companion object {
        /** The fixed kinds, one row each; special reminders are the user's own and are listed apart. */
        fun definedValues(): List<ReminderTypeUi> = entries.filter { it != SPECIAL }
    }
}
