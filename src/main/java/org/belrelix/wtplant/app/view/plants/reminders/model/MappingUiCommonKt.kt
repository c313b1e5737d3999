/*
 * Turns each SpecialDesc preset into display text built from its own string resource; both the
 * reminder list mapping and the dialog item mapping use it.
 */
package org.belrelix.wtplant.app.view.plants.reminders.model

import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun SpecialDesc.toTextUi(): TextUi = toTextUi(
    textRes = when (this) {
        SpecialDesc.CHECK_PLANT_HEALTH -> R.string.reminders_desc_check_plant
        SpecialDesc.PRUNING -> R.string.reminders_desc_pruning
        SpecialDesc.REPOTTING -> R.string.reminders_desc_repotting
        SpecialDesc.CHECK_LEAVES -> R.string.reminders_desc_check_leaves
        SpecialDesc.CHECK_ROOTS -> R.string.reminders_desc_check_roots
        SpecialDesc.BUY_TOOLS -> R.string.reminders_desc_buy_tools
    }
)
