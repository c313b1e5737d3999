/*
 * Singleton exception for a failed recognition image upload; one shared instance.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.result

object RecognitionImageUploadFailedError : Exception()
