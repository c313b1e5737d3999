/*
 * Holds one plant history result; as a data class, equality compares all six fields.
 */
package org.belrelix.wtplant.app.view.history.plant

data class PlantResultUi(
    val trackingId: String,
    val serverObjectId: String,
    val serverUserImageId: String?,
    val plantImageId: String?,
    val ref: String,
    val isPlantHealthy: Boolean?,
)
