/*
 * Closed set of pest kinds, each a data class with an optional reference and image, so a when over
 * Pest covers every kind without an else.
 */
package org.belrelix.wtplant.app.data.datasources.model

/**
 * Subclasses override ref and image and pass them up, so base reads match.
 */
sealed class Pest(open val ref: Reference?,
                  open val image: Image?) {

    data class Aphids(override val ref: Reference?,
                      override val image: Image?) : Pest(ref, image)

    data class WhiteFlies(override val ref: Reference?,
                          override val image: Image?) : Pest(ref, image)

    data class Garden(override val ref: Reference?,
                      override val image: Image?) : Pest(ref, image)

    data class SlugsSnails(override val ref: Reference?,
                           override val image: Image?) : Pest(ref, image)

    data class Weevils(override val ref: Reference?,
                       override val image: Image?) : Pest(ref, image)
}
