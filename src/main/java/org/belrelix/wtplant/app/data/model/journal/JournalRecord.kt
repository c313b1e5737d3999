/*
 * Holds one journal entry: its payload, creation time, owning favorite's ids and an optional
 * server id.
 */
package org.belrelix.wtplant.app.data.model.journal

import java.util.Calendar

data class JournalRecord(
    val id: Long = 0,
    val data: JournalRecordData,
    val timestamp: Calendar,
    val favoriteId: Long,
    val favoriteLocalId: String?,
    val serverId: String? = null
)
