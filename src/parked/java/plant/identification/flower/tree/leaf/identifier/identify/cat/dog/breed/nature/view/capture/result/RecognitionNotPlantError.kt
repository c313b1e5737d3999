/*
 * Singleton exception for an image recognized as not a plant.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.result

object RecognitionNotPlantError : Exception()
