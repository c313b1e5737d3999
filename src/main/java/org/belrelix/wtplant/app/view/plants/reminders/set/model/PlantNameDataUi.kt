/*
 * Pairs the plant name text with a flag that defaults to enabled.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import org.belrelix.wtplant.app.view.util.TextUi

data class PlantNameDataUi(
    val name: TextUi,
    val isEnabled: Boolean = true,
)
