package org.belrelix.wtplant.app.view.weather

/**
 * The plants tile: the images and full counts of the indoor and outdoor plants.
 */
data class PlantFoldersAttributeUi(
    val indoorItems: List<PlantInStackUi>,
    val indoorCount: Int,
    val outdoorItems: List<PlantInStackUi>,
    val outdoorCount: Int,
) : AttributeItemUi
