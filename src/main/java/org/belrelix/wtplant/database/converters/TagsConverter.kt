/*
 * Stores a list of TagDb as one string of their values joined by semicolons and parses it back,
 * dropping any piece for which fromString returns null.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.TagDb

class TagsConverter {

    @TypeConverter
    fun fromTagList(list: List<TagDb>): String {
        return list.joinToString(separator = SEPARATOR) { it.value }
    }

    @TypeConverter
    fun toTagList(string: String): List<TagDb> {
        // Each piece between semicolons becomes one tag, so a tag value must not itself contain a
        // semicolon.
        return string
            .split(SEPARATOR)
            .mapNotNull { TagDb.fromString(value = it) }
    }

    companion object {
        private const val SEPARATOR = ";"
    }

}
