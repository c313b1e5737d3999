/*
 * Room entity storing the current user's profile; its id is supplied by the caller rather than
 * generated, and every other field may be null.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CurrentUserDb.TABLE_NAME)
data class CurrentUserDb(
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0,
    var displayName: String? = null,
    var email: String? = null,
    var provider: String? = null,
    var avatarUri: String? = null
) {
    companion object {
        const val TABLE_NAME = "CurrentUser"
    }
}
