/*
 * Reminder tags, each carrying its display name as TextUi. The four fixed kinds take their names
 * from string resources, while SPECIAL carries a name supplied by the caller.
 */
package org.belrelix.wtplant.app.view.plants.plant.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class ReminderTagUi(open val reminderName: TextUi) {
    data object WATERING : ReminderTagUi(R.string.my_plants_view_water.toTextUi())
    data object FEEDING : ReminderTagUi(R.string.my_plants_view_fertilize.toTextUi())
    data object ROTATING : ReminderTagUi(R.string.my_plants_view_rotate.toTextUi())
    data object MISTING : ReminderTagUi(R.string.my_plants_view_mist.toTextUi())
    /**
     * SPECIAL overrides reminderName so it is part of data class equality, and two SPECIAL tags
     * with equal names compare equal.
     */
    data class SPECIAL(override val reminderName: TextUi): ReminderTagUi(
        reminderName = reminderName
    )
}
