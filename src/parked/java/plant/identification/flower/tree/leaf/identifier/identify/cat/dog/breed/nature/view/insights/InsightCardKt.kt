/*
 * Duration in milliseconds shared by the card's expand and collapse animations.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.insights

internal const val ANIMATION_DURATION = 400L
