/*
 * Room entity for one saved favorite row, stored in the table its companion constant names;
 * construction rejects empty-string server and tracking IDs, so only null or non-empty values can
 * be built and saved.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FavoriteDb.TABLE_NAME)
data class FavoriteDb constructor(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val serverId: String? = null,
    val objectId: String?,
    val objectImageId: String?,
    val userImageId: String?,
    val customName: String? = null,
    val trackingId: String?,
    @property:Deprecated("") val ref: String?,
    @property:Deprecated("") val ref2: String?,
    val refCommon: String?,
    val localImageId: Long? = null,
    val localId: String? = null,
    val needToBeDeleted: Boolean = false
) {
    companion object {
        const val TABLE_NAME = "FavoriteDb"
    }

    init {
        // Throws IllegalArgumentException for an empty string while null passes, so "no ID" is
        // always represented by null rather than "".
        require(serverId == null || serverId.isNotEmpty()) {
            "serverId must be either null or non-empty string"
        }
        require(trackingId == null || trackingId.isNotEmpty()) {
            "trackingId must be either null or non-empty string"
        }
    }
}
