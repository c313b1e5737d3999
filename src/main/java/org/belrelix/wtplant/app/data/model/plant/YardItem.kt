/*
 * Yard entry bundling plant identifiers, images, date, dynamic data and an optional folder; only
 * the two image ids are var and can be reassigned.
 */
package org.belrelix.wtplant.app.data.model.plant

import org.belrelix.wtplant.app.data.model.DynamicData

data class YardItem(
    val id: String,
    val localId: String,
    val trackingId: String?,
    val date: Long,
    var userImageId: String?,
    var objectImageId: String?,
    val objectId: String?,
    val type: String?,
    val customName: String?,
    val refCommon: String,
    val dynamicData: DynamicData?,
    val folder: PlantFolder?
)
