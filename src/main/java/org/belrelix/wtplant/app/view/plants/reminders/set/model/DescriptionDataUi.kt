/*
 * Models how a reminder description is shown: either the data-free Default, or a Special state
 * carrying text, an enabled flag, a text color and an optional icon.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class DescriptionDataUi {

    data object Default : DescriptionDataUi()

    /**
     * drawableResId is nullable, so whatever draws this must handle a Special with no icon.
     */
    data class Special(
        val desc: TextUi,
        val isEnabled: Boolean,
        @ColorRes val textColorResId: Int,
        @DrawableRes val drawableResId: Int?
    ) : DescriptionDataUi() {

        companion object {
            /**
             * Builds an enabled Special that uses the chevron drawable and the enabled text color.
             */
            fun default() = Special(
                desc = R.string.empty_string.toTextUi(),
                textColorResId = R.color.set_reminder_text_enabled,
                drawableResId = R.drawable.ic_chevron_right_small_thin,
                isEnabled = true
            )
        }
    }
}
