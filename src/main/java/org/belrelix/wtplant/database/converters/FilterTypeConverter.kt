package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.FilterType

/**
 * Stores a FilterType as its ordinal, the value the migrations compare against; null is stored as
 * ALL.
 */
class FilterTypeConverter {
    @TypeConverter
    fun fromFilterType(type: FilterType?): Int = (type ?: FilterType.ALL).ordinal

    @TypeConverter
    fun toFilterType(typeIndex: Int): FilterType = FilterType.entries[typeIndex]
}
