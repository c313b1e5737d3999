/*
 * Models each disease as one of nine data subclasses of a sealed base, each holding a Reference
 * and an Image. Because the hierarchy is sealed, a when over Disease can name all nine cases
 * without an else branch.
 */
package org.belrelix.wtplant.app.data.datasources.model

/**
 * Each subclass overrides ref and image with its own constructor properties and passes the same
 * values up, so both views agree.
 */
sealed class Disease(
    open val ref: Reference,
    open val image: Image
) {

    /**
     * Data-class equality also checks the subclass, so Anthracnose and RootRot with equal ref and
     * image are unequal.
     */
    data class Anthracnose(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)

    data class RootRot(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)

    data class PowderyMildew(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)

    data class YellowingViruses(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)

    data class MosaicVirus(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)

    data class InfectiousChlorosis(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)

    data class BacterialCanker(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)

    data class BacterialSpots(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)

    data class Burns(
        override val ref: Reference,
        override val image: Image
    ) : Disease(ref, image)
}
