/*
 * Holds the answers given in the consultation's second step, with a validity flag.
 */
package org.belrelix.wtplant.app.view.consult.secondstep

import java.time.Period

data class SecondStepData(
    val problemDescription: String,
    val problemStart: Period,
    val wateringPeriod: Period,
    val isValid: Boolean,
)
