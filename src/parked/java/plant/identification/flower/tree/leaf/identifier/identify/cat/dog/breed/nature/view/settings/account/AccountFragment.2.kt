/*
 * Defines a file-private request code, 31, for permission requests.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account

private const val PERMISSIONS_REQUEST = 31
