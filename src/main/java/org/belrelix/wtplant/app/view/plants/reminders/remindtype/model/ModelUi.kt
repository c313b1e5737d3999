/*
 * Maps reminder types and saved reminders to `ReminderTypeUi` rows. Each type has a fixed string,
 * drawable and colour resource. A saved reminder reuses its type's resources and adds a
 * description and its id.
 */
package org.belrelix.wtplant.app.view.plants.reminders.remindtype.model

import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.view.plants.reminders.model.toTextUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * A custom description wins whenever it produces a `TextUi`. Otherwise the special description is
 * used, and null is returned when neither is present.
 */
private fun PlantReminder.buildDescription(): TextUi? {
    customDesc?.toTextUi()?.let { return it }
    specialDesc?.let { return it.toTextUi() }
    return null
}

/**
 * The `when` is exhaustive over the enum, so adding a new reminder type will not compile until it
 * is given a name and icon here.
 */
fun ReminderTypeDomain.getNameAndImageByReminderUi(): Pair<TextUi, ImageUi> {
    return when (this) {
        ReminderTypeDomain.WATERING -> R.string.watering to R.drawable.ic_my_plants_watering
        ReminderTypeDomain.MISTING -> R.string.misting to R.drawable.ic_my_plants_misting
        ReminderTypeDomain.FEEDING -> R.string.feeding to R.drawable.ic_my_plants_fertilizing
        ReminderTypeDomain.ROTATING -> R.string.rotating to R.drawable.ic_my_plants_rotating
        ReminderTypeDomain.SPECIAL -> R.string.special to R.drawable.ic_my_plants_special_rem
    }.let { (nameRes, imageRes) ->
        nameRes.toTextUi() to imageRes.toImageUi()
    }
}

/**
 * Same exhaustive mapping as above, giving one colour resource per type for the row's text.
 */
fun ReminderTypeDomain.getTextColorRes(): Int {
    return when (this) {
        ReminderTypeDomain.WATERING -> R.color.reminders_watering
        ReminderTypeDomain.MISTING -> R.color.reminders_misting
        ReminderTypeDomain.FEEDING -> R.color.reminders_fertilizing
        ReminderTypeDomain.ROTATING -> R.color.reminders_rotating
        ReminderTypeDomain.SPECIAL -> R.color.reminders_special
    }
}

/**
 * Builds a row for a type with no saved reminder. Its description is null, and `reminderId` is
 * left at whatever default `ReminderTypeUi` declares.
 */
fun ReminderTypeDomain.toReminderTypeUi(isSelected: Boolean): ReminderTypeUi {
    val (name, image) = this.getNameAndImageByReminderUi()
    return ReminderTypeUi(
        remindersName = name,
        image = image,
        textColorRes = this.getTextColorRes(),
        isSelected = isSelected,
        type = this,
        description = null
    )
}

/**
 * Builds a row for a saved reminder. Its `id` is carried along so that selecting the row can
 * return this exact reminder.
 */
fun PlantReminder.toReminderTypeUi(isSelected: Boolean): ReminderTypeUi {
    val (name, image) = this.reminderType.getNameAndImageByReminderUi()
    return ReminderTypeUi(
        remindersName = name,
        image = image,
        textColorRes = reminderType.getTextColorRes(),
        isSelected = isSelected,
        type = reminderType,
        description = buildDescription(),
        reminderId = id,
    )
}
