/*
 * Holds the values the second consult screen shows, plus whether that screen may move on.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.secondstep

import org.threeten.bp.Period

data class SecondStepData(
    val problemDescription: String?,
    val problemStart: Period?,
    val wateringPeriod: Period?,
    val isValid: Boolean
)
