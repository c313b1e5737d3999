package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.CaptureCropRegion

/**
 * Stores a crop region as "left top right bottom", the text RectTypeConverter wrote for the
 * same Images column, so rows written before read back alike. Null stays null.
 */
class CaptureCropRegionConverter {
    @TypeConverter
    fun fromCropRegion(region: CaptureCropRegion?): String? =
        region?.run { "$left $top $right $bottom" }

    @TypeConverter
    fun toCropRegion(value: String?): CaptureCropRegion? = value
        ?.split(" ")
        ?.mapNotNull(String::toIntOrNull)
        ?.takeIf { it.size == 4 }
        ?.let { CaptureCropRegion(it[0], it[1], it[2], it[3]) }
}
