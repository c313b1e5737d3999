/*
 * Pairs a picker's numeric value with an optional string resource template, which defaults to null
 * when none is given.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import androidx.annotation.StringRes

data class PickerDataValueUi(
    val value: Int,
    @StringRes val templateRes: Int? = null,
)
