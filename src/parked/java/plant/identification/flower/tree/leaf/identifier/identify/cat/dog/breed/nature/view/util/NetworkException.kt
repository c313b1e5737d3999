/*
 * Signals missing connectivity with a fixed message and extends Throwable directly rather than
 * Exception.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

class NetworkException : Throwable(message = "No Internet Connection")
