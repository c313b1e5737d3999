/*
 * Holds one plant row's display data for picking a plant for a reminder, with an optional favorite
 * id.
 */
package org.belrelix.wtplant.app.view.plants.reminders.selectplant.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PlantModelUi(
    val id: Long,
    val name: TextUi,
    val image: ImageUi,
    val isSelected: Boolean,
    val favoriteLocalId: String? = null
)
