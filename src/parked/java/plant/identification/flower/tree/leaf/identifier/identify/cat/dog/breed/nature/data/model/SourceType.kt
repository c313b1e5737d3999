/*
 * Enumerates three source kinds, PLANT, CAT and DOG, with no extra data.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

enum class SourceType {
    PLANT, CAT, DOG
}
