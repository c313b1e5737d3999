/*
 * Models a closed set of diseases, each a data class carrying a Reference and an Image. Because
 * Disease is sealed, a when over it can be exhaustive, so a new subclass must be handled there.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

/**
 * Each subclass overrides ref and image and passes the same values to Disease. Two different
 * subclasses are never equal, even when their ref and image match.
 */
sealed class Disease(open val ref: Reference, open val image: Image) {
    data class Anthracnose(override val ref: Reference, override val image: Image) : Disease(ref, image)

    data class BacterialCanker(override val ref: Reference, override val image: Image) : Disease(ref, image)

    data class BacterialSpots(override val ref: Reference, override val image: Image) : Disease(ref, image)

    data class Burns(override val ref: Reference, override val image: Image) : Disease(ref, image)

    data class InfectiousChlorosis(override val ref: Reference, override val image: Image) : Disease(ref, image)

    data class MosaicVirus(override val ref: Reference, override val image: Image) : Disease(ref, image)

    data class PowderyMildew(override val ref: Reference, override val image: Image) : Disease(ref, image)

    data class RootRot(override val ref: Reference, override val image: Image) : Disease(ref, image)

    data class YellowingViruses(override val ref: Reference, override val image: Image) : Disease(ref, image)
}
