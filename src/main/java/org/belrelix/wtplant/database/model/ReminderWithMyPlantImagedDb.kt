/*
 * Flat record joining one reminder's schedule and state with its plant's names, images and dynamic
 * data.
 */
package org.belrelix.wtplant.database.model

import java.util.Calendar

/**
 * Only remindTime, reminderType and specialDesc are reassignable, and data-class equality and copy
 * span every field, including the mutable Calendar.
 */
data class ReminderWithMyPlantImagedDb(
    val reminderId: Long,
    var remindTime: Calendar,
    var reminderType: ReminderTypeDb,
    var specialDesc: ReminderSpecialDescDb?,
    val customDesc: String?,
    val serverObjectId: String,
    val repeatIntervalInMls: Long,
    val periodType: ReminderPeriodTypeDb?,
    val isEnabled: Boolean,
    val localImageCropRegion: CaptureCropRegion?,
    val localImagePath: String?,
    val userImageId: String?,
    val objectImageId: String?,
    val favoriteLocalId: String?,
    val customName: String?,
    val dynamicDataDb: DynamicDataDb?
)
