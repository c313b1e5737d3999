/*
 * A pair of counts, the consultations left and their maximum.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.firststep

data class ConsultationsCount(val left: Int, val max: Int)
