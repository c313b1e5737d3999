/*
 * A Room entity that stores one recognition result per row, with optional tracking and server ids,
 * names, type, image and two refs.
 */
package org.belrelix.wtplant.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RecognitionResultData.TABLE_NAME)
data class RecognitionResultData(

    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "trackingId") val trackingId: String?,
    @ColumnInfo(name = "serverImageId") val serverImageId: String?,
    val serverId: String?,
    val name: String?,
    val commonNames: List<String>?,
    val type: FilterType?,
    val image: String?,
    val ref: String?,
    val ref2: String?
) {

    companion object {
        const val TABLE_NAME = "RecognitionResult"
    }
}
