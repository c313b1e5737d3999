/*
 * Lets Room store ContentTypeDb as its value string and read it back through fromString; null maps
 * to null both ways.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.content.ContentTypeDb

class ContentTypeConverter {
    @TypeConverter
    fun fromType(type: ContentTypeDb?): String? {
        return type?.value
    }

    @TypeConverter
    fun toType(typeStringValue: String?): ContentTypeDb? {
        return typeStringValue?.let { ContentTypeDb.fromString(it)}
    }
}
