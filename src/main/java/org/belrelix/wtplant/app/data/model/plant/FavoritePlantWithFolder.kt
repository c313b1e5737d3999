/*
 * Pairs a favorite plant with its folder, which may be null.
 */
package org.belrelix.wtplant.app.data.model.plant

data class FavoritePlantWithFolder(
    val favorite: FavoritePlant,
    val folder: PlantFolder?
)
