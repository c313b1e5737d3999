/*
 * Room entity for a user's subscription, keyed by a caller-supplied string id and linked to a user
 * by userId; provider and status may be null.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = UserSubscriptionDb.TABLE_NAME)
data class UserSubscriptionDb(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val userId: Long,
    val productId: String,
    val currentPeriodEnd: Long,
    val provider: String?,
    val status: String?
) {
    companion object {
        const val TABLE_NAME = "UserSubscription"
    }
}
