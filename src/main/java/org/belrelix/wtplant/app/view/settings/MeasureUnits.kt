/*
 * Lists the two measurement systems offered in settings, each holding the string resource for its
 * label.
 */
package org.belrelix.wtplant.app.view.settings

import androidx.annotation.StringRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class MeasureUnits(@StringRes val textRes: Int) {
    METRIC(R.string.settings_measurement_unit_metric),
    IMPERIAL(R.string.settings_measurement_unit_imperial_us)
}
