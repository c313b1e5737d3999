/*
 * Turns a TemperatureZone into a ZoneUi.Item for display, pairing its Fahrenheit and Celsius
 * values, formatted through string resources, with a zone label supplied by the caller. The zone
 * number the caller passes, not any field of the zone, picks the background color. That number
 * also splits zones into a cold text and line color set for 1 to 8 and a hot set for 9 to 12.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature

import org.belrelix.wtplant.app.data.datasources.model.guides.TemperatureZone
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Both temperature texts are built before the branch, so every case shares them, zone is passed
 * through unchanged, and only the three color resources differ. Numbers outside 1 to 12, such as
 * 0, 13 or a negative value, fall to the last branch, which reuses the zone 1 background.
 */
fun TemperatureZone.toModelUi(zoneNumber: Int, zone: TextUi): ZoneUi {
    // tempF and tempC are the receiver's own values, each inserted into its own format string
    // resource through toFormattedTextUi.
    val fahrenheit = R.string.guide_temperature_f.toFormattedTextUi(tempF)
    val celsius = R.string.guide_temperature_c.toFormattedTextUi(tempC)

    // For example, zoneNumber 5 yields temperature_zone_5 as background with the cold text and
    // line colors, while 9 yields temperature_zone_9 with the hot ones.
    return when (zoneNumber) {
        1 -> ZoneUi.Item(
            tempF = fahrenheit,
            tempC = celsius,
            zone = zone,
            bgColor = R.color.temperature_zone_1,
            textColor = R.color.temperature_zone_text_cold,
            lineColor = R.color.temperature_zone_line_cold
        )
        // From here on the first three arguments are positional, so they depend on ZoneUi.Item
        // keeping the parameter order tempF, tempC, zone that the case above passes by name.
        2 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_2,
            textColor = R.color.temperature_zone_text_cold,
            lineColor = R.color.temperature_zone_line_cold
        )
        3 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_3,
            textColor = R.color.temperature_zone_text_cold,
            lineColor = R.color.temperature_zone_line_cold
        )
        4 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_4,
            textColor = R.color.temperature_zone_text_cold,
            lineColor = R.color.temperature_zone_line_cold
        )
        5 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_5,
            textColor = R.color.temperature_zone_text_cold,
            lineColor = R.color.temperature_zone_line_cold
        )
        6 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_6,
            textColor = R.color.temperature_zone_text_cold,
            lineColor = R.color.temperature_zone_line_cold
        )
        7 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_7,
            textColor = R.color.temperature_zone_text_cold,
            lineColor = R.color.temperature_zone_line_cold
        )
        8 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_8,
            textColor = R.color.temperature_zone_text_cold,
            lineColor = R.color.temperature_zone_line_cold
        )
        // Zone 9 is the first to switch text and line to the hot colors, and every case from 9 to
        // 12 uses them.
        9 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_9,
            textColor = R.color.temperature_zone_text_hot,
            lineColor = R.color.temperature_zone_line_hot
        )
        10 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_10,
            textColor = R.color.temperature_zone_text_hot,
            lineColor = R.color.temperature_zone_line_hot
        )
        11 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_11,
            textColor = R.color.temperature_zone_text_hot,
            lineColor = R.color.temperature_zone_line_hot
        )
        12 -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_12,
            textColor = R.color.temperature_zone_text_hot,
            lineColor = R.color.temperature_zone_line_hot
        )
        else -> ZoneUi.Item(
            fahrenheit,
            celsius,
            zone,
            bgColor = R.color.temperature_zone_1,
            textColor = R.color.temperature_zone_1,
            lineColor = R.color.temperature_zone_1
        )
    }
}
