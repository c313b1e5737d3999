/*
 * Converts a temperature guide data model into the UI model for the guide screen. The public
 * toModelUi fills fixed headings from string resources and passes the plant types, their plants
 * and the hardiness zones to private mappers. Plant types and plants choose their title and
 * description resources through exhaustive when expressions on their subtypes. Zones choose colors
 * by zone number and format their labels and temperatures through the passed ResContainer. The
 * zone list gets one header row appended and is then reversed, so the header comes first and the
 * zones follow in the opposite order to the input.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.temperature

import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.datasources.model.Plant
import org.belrelix.wtplant.app.data.datasources.model.PlantType
import org.belrelix.wtplant.app.data.datasources.model.Zone
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model.PlantTypeUi
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model.PlantUi
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model.TemperatureGuideUi
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.temperature.model.ZoneUi
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Only plants, usdaHardinessZones and zones come from the receiver; every other field is a fixed
 * string resource turned into text with toTextUi. The resources container is used only by the zone
 * rows, to format numbers into labels.
 */
fun GuideEmbedded.TemperatureGuide.toModelUi(
    resources: ResContainer,
): TemperatureGuideUi {
    // The map image is converted with toImageUi and then wrapped in GuideImageUi by passing the
    // constructor reference to run.
    return TemperatureGuideUi(
        title = R.string.guide_temperature_title.toTextUi(),
        isEssential = R.string.guide_temperature_is_essential.toTextUi(),
        typesPlantsTitle = R.string.guide_temperature_types_plants.toTextUi(),
        typesPlants = plants.toModelPlantTypeUi(),
        usdaHardinessZonesTitle = R.string.guide_temperature_usda_hardiness_zones.toTextUi(),
        usdaHardinessZonesDescription = R.string.guide_temperature_usda_hardiness_zones_text.toTextUi(),
        usdaHardinessZonesMapImage = usdaHardinessZones.toImageUi().run(::GuideImageUi),
        zones = zones.toModelZoneUi(resources),
    )
}

/**
 * Keeps input order and size, so an empty list gives an empty list.
 */
private fun List<PlantType>.toModelPlantTypeUi(): List<PlantTypeUi> {
    return this.map { it.toModelUi() }
}

/**
 * The when is an expression with no else branch, so the compiler requires a branch for every
 * PlantType subtype. Adding a subtype fails the build until a resource triple is added here. The
 * destructuring takes title, description and the short type label, in that order.
 */
private fun PlantType.toModelUi(): PlantTypeUi {
    val (titleRes, descriptionRes, typeRes) = when (this) {
        is PlantType.Arid -> Triple(
            R.string.guide_temperature_arid_plants,
            R.string.guide_temperature_arid_plants_text,
            R.string.guide_temperature_arid,
        )
        is PlantType.Temperate -> Triple(
            R.string.guide_temperature_temperate_plants,
            R.string.guide_temperature_temperate_plants_text,
            R.string.guide_temperature_temperate,
        )
        is PlantType.Tropical -> Triple(
            R.string.guide_temperature_tropical_plants,
            R.string.guide_temperature_tropical_plants_text,
            R.string.guide_temperature_tropical,
        )
    }
    // All three branches feed the same PlantTypeUi.Temperate constructor and differ only in their
    // text resources. The plants of the type are mapped one by one, in their given order.
    return PlantTypeUi.Temperate(
        title = titleRes.toTextUi(),
        description = descriptionRes.toTextUi(),
        plantType = typeRes.toTextUi(),
        plants = plants.toModelPlantUi(),
    )
}

/**
 * One PlantUi per Plant, in the same order.
 */
private fun List<Plant>.toModelPlantUi(): List<PlantUi> {
    return this.map { it.toModelUi() }
}

private fun Plant.toModelUi(): PlantUi {
    // Exhaustive over Plant, like the PlantType mapping, so each new Plant subtype needs its own
    // pair of title and description resources here before the code compiles.
    val (titleRes, descriptionRes) = when (this) {
        is Plant.Anthurium -> Pair(R.string.guide_temperature_tropical_anthurium, R.string.guide_temperature_tropical_anthurium_etc)
        is Plant.Bird -> Pair(R.string.guide_temperature_tropical_bird, R.string.guide_temperature_tropical_bird_etc)
        is Plant.Ficus -> Pair(R.string.guide_temperature_tropical_ficus, R.string.guide_temperature_tropical_ficus_etc)
        is Plant.Peace -> Pair(R.string.guide_temperature_tropical_peace, R.string.guide_temperature_tropical_peace_etc)
        is Plant.Philodendron -> Pair(R.string.guide_temperature_tropical_philodendron, R.string.guide_temperature_tropical_philodendron_etc)
        is Plant.Orchids -> Pair(R.string.guide_temperature_tropical_orchids, R.string.guide_temperature_tropical_orchids_etc)
        is Plant.Snake -> Pair(R.string.guide_temperature_arid_snake, R.string.guide_temperature_arid_snake_etc)
        is Plant.Zz -> Pair(R.string.guide_temperature_arid_zz, R.string.guide_temperature_arid_zz_etc)
        is Plant.GrayGreenAloe -> Pair(R.string.guide_temperature_arid_gray_green_aloe, R.string.guide_temperature_arid_gray_green_aloe_etc)
        is Plant.Pothos -> Pair(R.string.guide_temperature_arid_pothos, R.string.guide_temperature_arid_pothos_etc)
        is Plant.Jade -> Pair(R.string.guide_temperature_arid_jade, R.string.guide_temperature_arid_jade_etc)
        is Plant.Bunny -> Pair(R.string.guide_temperature_arid_bunny, R.string.guide_temperature_arid_bunny_etc)
        is Plant.CulinaryHerbs -> Pair(R.string.guide_temperature_temperate_culinary_herbs, R.string.guide_temperature_temperate_culinary_herbs_etc)
        is Plant.EnglishIvy -> Pair(R.string.guide_temperature_temperate_english_ivy, R.string.guide_temperature_temperate_english_ivy_etc)
        is Plant.Chrysanthemum -> Pair(R.string.guide_temperature_temperate_chrysanthemum, R.string.guide_temperature_temperate_chrysanthemum_etc)
        is Plant.BostonFern -> Pair(R.string.guide_temperature_temperate_boston_fern, R.string.guide_temperature_temperate_boston_fern_etc)
        is Plant.OliveTree -> Pair(R.string.guide_temperature_temperate_olive_tree, R.string.guide_temperature_temperate_olive_tree_etc)
        is Plant.Myrtle -> Pair(R.string.guide_temperature_temperate_myrtle, R.string.guide_temperature_temperate_myrtle_etc)
    }
    // The image is passed in two forms: imageRes takes the raw value of ref, and imageLink takes
    // the image converted by toImageUi. This mapper does not choose between them.
    return PlantUi(
        title = titleRes.toTextUi(),
        description = descriptionRes.toTextUi(),
        imageRes = ref.value,
        imageLink = image.toImageUi(),
    )
}

/**
 * Builds the zone table rows: one Item per zone plus a single Header. For example, zones numbered
 * 1, 2, 3 become [Item1, Item2, Item3, Header] after the add, and [Header, Item3, Item2, Item1]
 * after the reversal. If zones arrive in ascending order, the table reads from the highest number
 * down, with the header on top.
 */
private fun List<Zone>.toModelZoneUi(
    resContainer: ResContainer,
): List<ZoneUi> {
    // The mapped list is copied into a mutable list because map returns a read-only List and the
    // header has to be appended.
    return this.map { it.toModelUi(resContainer) }
        .let(List<ZoneUi>::toMutableList)
        .also {
            // The header uses the hot line color, the same line color that zones 9 to 12 get.
            val headHottest = ZoneUi.Header(
                zone = R.string.guide_temperature_head_zone.toTextUi(),
                tempF = R.string.guide_temperature_head_f.toTextUi(),
                tempC = R.string.guide_temperature_head_c.toTextUi(),
                colorLine = R.color.temperature_zone_line_hot,
            )
            // The header is appended at the end rather than inserted at the front because the
            // reversal that follows moves it to the first position.
            it.add(headHottest)
        }
        .let {
            // With an empty zone list only the header is present and size is 1, so a plain copy
            // [Header] is returned. Reversing one element would give the same order, so both
            // branches yield a list that starts with the header.
            if (it.size > 1) it.reversed()
            else it.toList()
        }
}

/**
 * Each known number from 1 to 12 gets its own indicator background color, temperature_zone_N.
 * Numbers 1 to 8 share the cold text and line colors and 9 to 12 share the hot ones, so the scheme
 * switches between 8 and 9. The label and both temperatures are formatted the same way through res
 * for every number.
 */
private fun Zone.toModelUi(res: ResContainer): ZoneUi {
    return when (number) {
        // Zones 1 to 8 differ only in their indicator color.
        1 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_1,
                textColor = R.color.temperature_zone_text_cold,
                colorLine = R.color.temperature_zone_line_cold,
            )
        }
        2 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_2,
                textColor = R.color.temperature_zone_text_cold,
                colorLine = R.color.temperature_zone_line_cold,
            )
        }
        3 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_3,
                textColor = R.color.temperature_zone_text_cold,
                colorLine = R.color.temperature_zone_line_cold,
            )
        }
        4 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_4,
                textColor = R.color.temperature_zone_text_cold,
                colorLine = R.color.temperature_zone_line_cold,
            )
        }
        5 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_5,
                textColor = R.color.temperature_zone_text_cold,
                colorLine = R.color.temperature_zone_line_cold,
            )
        }
        6 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_6,
                textColor = R.color.temperature_zone_text_cold,
                colorLine = R.color.temperature_zone_line_cold,
            )
        }
        7 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_7,
                textColor = R.color.temperature_zone_text_cold,
                colorLine = R.color.temperature_zone_line_cold,
            )
        }
        8 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_8,
                textColor = R.color.temperature_zone_text_cold,
                colorLine = R.color.temperature_zone_line_cold,
            )
        }
        // From zone 9 on, the text and line colors switch to the hot variants.
        9 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_9,
                textColor = R.color.temperature_zone_text_hot,
                colorLine = R.color.temperature_zone_line_hot,
            )
        }
        10 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_10,
                textColor = R.color.temperature_zone_text_hot,
                colorLine = R.color.temperature_zone_line_hot,
            )
        }
        11 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_11,
                textColor = R.color.temperature_zone_text_hot,
                colorLine = R.color.temperature_zone_line_hot,
            )
        }
        12 -> {
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_12,
                textColor = R.color.temperature_zone_text_hot,
                colorLine = R.color.temperature_zone_line_hot,
            )
        }
        else -> { // Unknown zone number
            // Any other number, such as 0, 13 or a negative value, still yields an Item with its
            // formatted label and temperatures. All three colors fall back to the zone 1 color
            // resource.
            ZoneUi.Item(
                zone = res.formatZone(number),
                tempF = res.formatF(tempF),
                tempC = res.formatC(tempC),
                indicatorBgColor = R.color.temperature_zone_1,
                textColor = R.color.temperature_zone_1,
                colorLine = R.color.temperature_zone_1,
            )
        }
    }
}
