/*
 * Room converter that stores LangDb as its value string and parses it back with fromString; null
 * stays null.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.LangDb

class LangTypeConverter {
    @TypeConverter
    fun fromType(type: LangDb?): String? {
        return type?.value
    }

    @TypeConverter
    fun toType(typeStringValue: String?): LangDb? {
        return typeStringValue?.let { LangDb.fromString(it)}
    }
}
