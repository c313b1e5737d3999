/*
 * Describes one plant entry: its name and etc texts, an image and a ref string.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PlantUi(
    val name: TextUi,
    val etc: TextUi,
    val ref: String,
    val image: ImageUi,
)
