/*
 * Models the rows of a plant's reminder list, with header rows and reminder item rows. Both are
 * subtypes of a sealed class, so a when over them is exhaustive.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed class PlantReminderUi {
    /**
     * Only reminderType is required, because id, texts and enabled have defaults (null, null and
     * false).
     */
    data class ReminderItemUi(
        val id: Long? = null,
        val reminderType: ReminderTypeUi,
        val nextTime: TextUi? = null,
        val description: TextUi? = null,
        val wateringInfo: TextUi? = null,
        val enabled: Boolean = false
    ) : PlantReminderUi()

    /**
     * PayloadEnabledState does not extend PlantReminderUi, so it is a plain singleton marker and
     * not a list row.
     */
    object PayloadEnabledState

    data class HeaderUi(
        val header: TextUi,
        val btnAddReminderVisible: Boolean
    ) : PlantReminderUi()
}
