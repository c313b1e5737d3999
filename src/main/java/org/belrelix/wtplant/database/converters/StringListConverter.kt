/*
 * Stores a string list for Room as one semicolon-joined column; reading drops empty pieces, so
 * ["a","","b"] returns as ["a","b"] and an empty list round-trips.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter

class StringListConverter {
    @TypeConverter
    fun fromStringList(list: List<String>): String {
        return list.joinToString(SEPARATOR)
    }

    @TypeConverter
    fun toStringList(string: String): List<String> {
        return string.split(SEPARATOR).filter { it.isNotEmpty() }
    }

    companion object {
        private const val SEPARATOR = ";"
    }
}
