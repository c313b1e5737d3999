/*
 * Stores a JournalRecordTypeDb as its ordinal and reads it back by index; reordering the entries
 * changes what stored numbers mean, and an out-of-range index throws.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.JournalRecordTypeDb

class JournalRecordTypeConverter {
    @TypeConverter
    fun fromJournalRecordType(type: JournalRecordTypeDb): Int = type.ordinal

    @TypeConverter
    fun toJournalRecordType(typeIndex: Int): JournalRecordTypeDb = JournalRecordTypeDb.entries[typeIndex]
}
