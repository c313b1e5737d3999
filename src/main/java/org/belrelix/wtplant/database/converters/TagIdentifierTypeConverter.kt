/*
 * Lets Room store TagIdentifierDb as its value string and parse it back via fromString; null maps
 * to null.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.content.TagIdentifierDb

class TagIdentifierTypeConverter {
    @TypeConverter
    fun fromType(type: TagIdentifierDb?): String? {
        return type?.value
    }

    @TypeConverter
    fun toType(typeStringValue: String?): TagIdentifierDb? {
        return typeStringValue?.let { TagIdentifierDb.fromString(it) }
    }
}
