/*
 * Names the two consultation in-app products on offer.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.purchase

enum class ConsultInapps {
    CONSULTATION_1, CONSULTATION_3
}
