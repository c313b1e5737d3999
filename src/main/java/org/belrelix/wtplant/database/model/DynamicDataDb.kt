package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached dynamic data of one object, keyed by serverObjectId. commonNames and tags are stored as
 * ';'-joined text, guide as its value string.
 */
@Entity(tableName = DynamicDataDb.TABLE_NAME)
data class DynamicDataDb(
    @PrimaryKey
    val serverObjectId: String,
    val ref: String,
    val botanicalName: String,
    val cname: String?,
    val commonNames: List<String>,
    val tags: List<TagDb>,
    val guide: GuideTypeDb?,
    val serverImageId: String?,
    val loadTimeStamp: Long,
) {
    companion object {
        const val TABLE_NAME = "DynamicDataDb"
    }
}
