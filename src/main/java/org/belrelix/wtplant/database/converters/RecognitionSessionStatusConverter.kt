/*
 * Stores RecognitionSession.Status for Room as its toString() text and reads it with valueOf,
 * which throws IllegalArgumentException for a name it doesn't know; null stays null.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.RecognitionSession

class RecognitionSessionStatusConverter {
    @TypeConverter
    fun fromRecognitionSessionStatus(status: RecognitionSession.Status?): String? {
        return status?.toString()
    }

    @TypeConverter
    fun toRecognitionSessionStatus(stringStatus: String?): RecognitionSession.Status? {
        return stringStatus?.let { status -> RecognitionSession.Status.valueOf(status) }
    }
}
