/*
 * Models a closed set of plant kinds, each holding a Reference and an Image, so a when over a
 * Plant can handle every kind without an else branch.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

/**
 * The properties are open so each subclass can redeclare them in its primary constructor, and the
 * same values are passed up here, so ref and image read the same through Plant or a subclass.
 */
sealed class Plant(open val ref: Reference, open val image: Image) {

    /**
     * The generated equals, hashCode and copy use only ref and image, but a Zz never equals a
     * Snake with the same values, because generated equals also compares the class.
     */
    data class Zz(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Snake(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Pothos(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Peace(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Orchids(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class OliveTree(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Myrtle(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Jade(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class GrayGreenAloe(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Ficus(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class EnglishIvy(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class CulinaryHerbs(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Chrysanthemum(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Bunny(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class BostonFern(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Bird(override val ref: Reference, override val image: Image) : Plant(ref, image)
    data class Anthurium(override val ref: Reference, override val image: Image) : Plant(ref, image)
    /**
     * Adding a subclass makes every exhaustive when over Plant fail to compile until it handles
     * the new kind.
     */
    data class Philodendron(override val ref: Reference, override val image: Image) : Plant(ref, image)
}
