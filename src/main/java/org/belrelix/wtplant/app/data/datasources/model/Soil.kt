/*
 * Models five soil kinds as a closed sealed hierarchy, where each data subclass carries only an
 * image URL exposed through the shared imageUrl property.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class Soil(
    open val imageUrl: String
) {
    data class Loam(override val imageUrl: String) : Soil(imageUrl)
    data class Clay(override val imageUrl: String) : Soil(imageUrl)
    data class Sandy(override val imageUrl: String) : Soil(imageUrl)
    data class Silt(override val imageUrl: String) : Soil(imageUrl)
    data class Peat(override val imageUrl: String) : Soil(imageUrl)
}
