/*
 * Maps a SpecialDesc preset to a dialog list item that keeps the enum itself and derives its card
 * and text colours from the enabled flag.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description.model

import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.view.plants.reminders.model.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun SpecialDesc.toModelUi(
    isSelected: Boolean,
    isEnabled: Boolean,
) = DescriptionItemUi.SpecialDesc(
    name = toTextUi(),
    isSelected = isSelected,
    isEnabled = isEnabled,
    specialDesc = this,
    bgColorResId = if (isEnabled) {
        R.color.set_reminder_card_bg_enabled
    } else {
        R.color.set_reminder_card_bg_disabled
    },
    textColorResId = if (isEnabled) {
        R.color.dark_green
    } else {
        R.color.set_reminder_text_disabled
    },
)
