/*
 * Email step state: entered email, validity and error visibility.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.firststep

data class FirstStepData(val email: String?, val isValid: Boolean, val showError: Boolean)
