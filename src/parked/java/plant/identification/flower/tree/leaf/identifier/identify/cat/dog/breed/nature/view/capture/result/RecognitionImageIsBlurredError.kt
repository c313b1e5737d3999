/*
 * Singleton exception for a blurred recognition image; one shared instance.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.result

object RecognitionImageIsBlurredError : Exception()
