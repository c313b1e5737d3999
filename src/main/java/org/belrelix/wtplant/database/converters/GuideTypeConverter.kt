/*
 * Lets Room store GuideTypeDb as its value string and rebuild it with fromString; nulls pass
 * through unchanged.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.GuideTypeDb

class GuideTypeConverter {
    @TypeConverter
    fun fromGuide(type: GuideTypeDb?): String? {
        return type?.value
    }

    @TypeConverter
    fun toGuideType(typeStringValue: String?): GuideTypeDb? {
        return typeStringValue?.let { GuideTypeDb.fromString(it)}
    }
}
