/*
 * Holds one light meter reading's display data: lux, text, and drawable and colour resource ids.
 */
package org.belrelix.wtplant.app.view.lightmeter

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data class LightMeterValueUi(
    val luxValue: Int,
    val text: TextUi = R.string.light_meter_current_value.toFormattedTextUi(luxValue),
    val backgroundDrawable: Int,
    val valueTextColor: Int,
)
