/*
 * Sealed model of description-picker entries: a predefined SpecialDesc with an enabled flag and
 * color resources, or a plain Custom entry.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed class DescriptionItemUi {

    abstract val name: TextUi
    abstract val isSelected: Boolean

    data class SpecialDesc(
        override val name: TextUi,
        override val isSelected: Boolean,
        val isEnabled: Boolean,
        val specialDesc: org.belrelix.wtplant.app.data.model.reminder.SpecialDesc,
        val bgColorResId: Int,
        val textColorResId: Int,
    ) : DescriptionItemUi()

    data class Custom(
        override val name: TextUi,
        override val isSelected: Boolean,
    ) : DescriptionItemUi()
}
