/*
 * Models plant kinds as a closed hierarchy in which every variant holds the same two values, a
 * Reference and an Image, either of which may be null. Because Plant is sealed, a when expression
 * that covers every variant needs no else branch.
 */
package org.belrelix.wtplant.app.data.datasources.model

/**
 * The base properties are open so each variant can redeclare them as its own constructor
 * parameters, and code holding only a Plant can still read ref and image without knowing the
 * variant.
 */
sealed class Plant(
    open val ref: Reference?,
    open val image: Image?
) {

    /**
     * Each variant is a data class, so equals and hashCode compare ref and image and also the
     * class: Anthurium(r, i) and Ficus(r, i) are not equal even with the same r and i.
     */
    data class Anthurium(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Bird(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Ficus(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Peace(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Philodendron(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Orchids(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Snake(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Zz(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class GrayGreenAloe(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Pothos(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Jade(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Bunny(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class CulinaryHerbs(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class EnglishIvy(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class Chrysanthemum(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class BostonFern(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    data class OliveTree(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)

    /**
     * A new kind follows the same pattern, overriding both properties and passing them to Plant.
     */
    data class Myrtle(
        override val ref: Reference?,
        override val image: Image?
    ) : Plant(ref, image)
}
