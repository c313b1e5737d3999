/*
 * Carries the third consult step's state: each question mapped to a possibly null answer, plus an
 * isValid flag stored as passed in, not computed here.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.thirdstep

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultAnswer
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultQuestion

data class ThirdStepData(
    val answers: Map<ConsultQuestion, ConsultAnswer?>,
    val isValid: Boolean
)
