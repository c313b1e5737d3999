/*
 * Outdoor and indoor folder previews, each paired with its own total count.
 */
package org.belrelix.wtplant.app.view.plants.plant.model

data class PlantsFoldersUi(
    val outdoor: List<PlantInFolderUi>,
    val outdoorTotal: Int,
    val indoor: List<PlantInFolderUi>,
    val indoorTotal: Int
)
