/*
 * Header data for a reminder group: type, name, icon, counter and expanded flag. Data-class
 * equality covers all five.
 */
package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.database.model.ReminderType

data class ReminderGroupHeaderUi(
    val type: ReminderType?,
    val name: TextUi?,
    val icon: ImageUi?,
    val counter: Int,
    val expanded: Boolean
)
