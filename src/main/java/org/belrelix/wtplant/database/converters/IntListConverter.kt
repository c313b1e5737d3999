/*
 * Joins Ints with ';' and splits them back, dropping empty pieces so an empty list round-trips; a
 * piece that is not an integer throws NumberFormatException.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter

/**
 * Same ';'-joined form as StringListConverter, for lists of Int.
 */
class IntListConverter {
    @TypeConverter
    fun fromIntList(list: List<Int>): String = list.joinToString(SEPARATOR)

    @TypeConverter
    fun toIntList(value: String): List<Int> = value
        .split(SEPARATOR)
        .filter(String::isNotEmpty)
        .map(String::toInt)

    companion object {
        private const val SEPARATOR = ";"
    }
}
