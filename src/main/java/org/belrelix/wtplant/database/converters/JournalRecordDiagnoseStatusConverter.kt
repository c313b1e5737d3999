package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.DiagnoseStatus

/**
 * Null stays null in both directions; otherwise the ordinal is stored.
 */
class JournalRecordDiagnoseStatusConverter {
    @TypeConverter
    fun fromDiagnoseStatus(status: DiagnoseStatus?): Int? = status?.ordinal

    @TypeConverter
    fun toDiagnoseStatus(statusIndex: Int?): DiagnoseStatus? = statusIndex?.let { DiagnoseStatus.entries[it] }
}
