/*
 * Sealed, so a when over PlantType covers Arid, Temperate and Tropical without an else branch.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

sealed class PlantType(open val plants: List<Plant>) {
    data class Arid(override val plants: List<Plant>) : PlantType(plants)
    data class Temperate(override val plants: List<Plant>) : PlantType(plants)
    data class Tropical(override val plants: List<Plant>) : PlantType(plants)
}
