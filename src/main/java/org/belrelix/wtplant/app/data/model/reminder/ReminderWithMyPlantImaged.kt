/*
 * Carries one reminder together with its plant's image references, local path with crop region or
 * image ids, and its naming fields as one value that serves as both IMyPlantName and
 * ITypedPlantReminder.
 */
package org.belrelix.wtplant.app.data.model.reminder

import java.util.Calendar
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.plant.IMyPlantName

/**
 * Data class equals and hashCode use every constructor property, so reassigning remindTime,
 * reminderType or specialDesc, or mutating the Calendar, changes equality.
 */
data class ReminderWithMyPlantImaged(
    override val id: Long,
    override var remindTime: Calendar,
    override var reminderType: ReminderTypeDomain,
    override var specialDesc: SpecialDesc?,
    override val customDesc: String?,
    override val repeatIntervalInMls: Long,

    val isOnceRemind: Boolean,
    val periodType: ReminderPeriodTypeDomain?,
    val isEnabled: Boolean,
    val localImageCropRegion: CropRegion?,
    val localImagePath: String?,
    val userImageId: String?,
    val objectImageId: String?,
    val favoriteLocalId: String?,

    override val customName: String?,
    override val dynamicData: DynamicData?,
) : IMyPlantName, ITypedPlantReminder
