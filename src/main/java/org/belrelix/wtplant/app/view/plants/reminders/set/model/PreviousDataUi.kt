/*
 * Models the last past action either as a value with a title, reminder type and day count, or as
 * the no-value object when there is none.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class PreviousDataUi{
    data class PreviousDataUiValue(
        val previousActionTitle: TextUi = defaultTitle,
        val reminderType: RemindTypeUi = RemindTypeUi.WATERING,
        val previousActionDays: Int = DEFAULT_PREVIOUS_DAYS,
    ) : PreviousDataUi(){
        companion object{
            /**
             * Zero days is used when no count is given.
             */
            private const val DEFAULT_PREVIOUS_DAYS = 0
            val defaultTitle = R.string.empty_string.toTextUi()
        }
    }

    data object PreviousDataUiNoValue : PreviousDataUi()
}
