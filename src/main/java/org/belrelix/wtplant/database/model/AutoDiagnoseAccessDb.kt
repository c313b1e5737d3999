/*
 * Room entity that records whether auto-diagnose was shown for a trackingId; the primary key
 * allows one row per ID.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AutoDiagnoseAccessDb.TABLE_NAME)
data class AutoDiagnoseAccessDb(
    @PrimaryKey
    val trackingId: String,
    val autoDiagnoseShowed: Boolean,
) {
    companion object {
        const val TABLE_NAME = "AutoDiagnoseAccessDb"
    }
}
