/*
 * Carries a saved plant together with its reminders and optional folder, plus image references
 * from several sources and a pending-deletion flag; it fulfils IMyPlantName by supplying
 * customName and dynamicData.
 */
package org.belrelix.wtplant.app.data.datasources.model

import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.plant.IMyPlantName
import org.belrelix.wtplant.app.data.model.plant.PlantFolder

data class MyPlantWithReminders(
    val id: Long,
    val objectId: String?,
    val localImageId: Long?,
    override val customName: String?,

    val objectImageId: String?,
    val userImageId: String?,
    val localImagePath: String?,
    val localImageCropRegion: CropRegion?,

    val favoriteLocalId: String?,
    val needToBeDeleted: Boolean,
    override val dynamicData: DynamicData?,

    val reminders: List<MyPlantReminder>,
    val folder: PlantFolder?
) : IMyPlantName
