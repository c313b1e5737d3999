/*
 * Pairs a title with one WateringTypeUi variant, which keeps its own title besides this one.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

data class WateringUi(
    val title: TextUi,
    val wateringTypeUi: WateringTypeUi
)
