/*
 * Models a fertilizer type as one of five fixed variants, each holding only an optional image URL.
 */
package org.belrelix.wtplant.app.data.datasources.model

/**
 * Sealed, so a `when` over these variants can be exhaustive without an else branch.
 */
sealed class Fertilizing(open val imageUrl: String?) {
    data class Liquid(override val imageUrl: String?) : Fertilizing(imageUrl)
    data class SlowRelease(override val imageUrl: String?) : Fertilizing(imageUrl)
    data class Granular(override val imageUrl: String?) : Fertilizing(imageUrl)
    data class Sticks(override val imageUrl: String?) : Fertilizing(imageUrl)
    data class Tablets(override val imageUrl: String?) : Fertilizing(imageUrl)
}
