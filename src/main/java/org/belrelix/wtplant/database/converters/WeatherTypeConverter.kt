/*
 * Converts weather fields for Room: lists of nullable doubles to semicolon-joined text, and the
 * two weather enums to their value strings and back through fromString.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.WeatherAlertTypeDb
import org.belrelix.wtplant.database.model.WeatherTypeDb

class WeatherTypeConverter {

    @TypeConverter
    fun fromNullableDoubleList(list: List<Double?>) = list.joinToString(
        separator = SEPARATOR,
    )

    @TypeConverter
    fun toNullableDoubleList(value: String) = value
        .split(SEPARATOR)
        .filter(String::isNotEmpty)
        .map(String::toDoubleOrNull)

    @TypeConverter
    fun fromWeatherType(type: WeatherTypeDb): String = type.value

    @TypeConverter
    fun toWeatherType(value: String): WeatherTypeDb = WeatherTypeDb.fromString(value)

    @TypeConverter
    fun fromWeatherAlertType(type: WeatherAlertTypeDb): String = type.value

    @TypeConverter
    fun toWeatherAlertType(value: String): WeatherAlertTypeDb =
        WeatherAlertTypeDb.fromString(value)

    companion object {
        private const val SEPARATOR = ";"
    }

}
