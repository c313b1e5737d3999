/*
 * Lets Room store a Rect column as flattened text and rebuild it, passing null through both ways.
 */
package org.belrelix.wtplant.database.converters

import android.graphics.Rect
import androidx.room.TypeConverter

class RectTypeConverter {
    @TypeConverter
    fun fromRect(rect: Rect?): String? = rect?.flattenToString()

    @TypeConverter
    fun toRect(string: String?): Rect? = string?.let { Rect.unflattenFromString(string) }
}
