/*
 * Pairs a Reference with an Image for each of five pest kinds.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

/**
 * Sealed, so the five subclasses are the only pests, and each data subclass compares by ref and
 * image.
 */
sealed class Pest(open val ref: Reference, open val image: Image) {
    data class Aphids(override val ref: Reference, override val image: Image) : Pest(ref, image)
    data class SlugsSnails(override val ref: Reference, override val image: Image) : Pest(ref, image)
    data class WhiteFlies(override val ref: Reference, override val image: Image) : Pest(ref, image)
    data class Weevils(override val ref: Reference, override val image: Image) : Pest(ref, image)
    data class Garden(override val ref: Reference, override val image: Image) : Pest(ref, image)
}
