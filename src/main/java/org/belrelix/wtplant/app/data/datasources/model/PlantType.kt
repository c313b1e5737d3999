/*
 * Closed set of climate groups, each holding a nullable plant list, where null differs from an
 * empty list.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class PlantType(open val plants: List<Plant>?) {

    data class Tropical(override val plants: List<Plant>?) : PlantType(plants)

    data class Arid(override val plants: List<Plant>?) : PlantType(plants)

    data class Temperate(override val plants: List<Plant>?) : PlantType(plants)
}
