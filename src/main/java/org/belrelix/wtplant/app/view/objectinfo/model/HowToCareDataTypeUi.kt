/*
 * Lists the care topics shown for a plant, each pairing a drawable icon with a title string
 * resource converted through toImageUi and toTextUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Both values are built once when the enum class is initialised and shared by every use. Entries
 * keep their declaration order in entries and ordinal, starting with Watering at 0 and ending with
 * Repotting at 7.
 */
enum class HowToCareDataTypeUi(
    val icon: ImageUi,
    val title: TextUi
) {
    Watering(
        icon = R.drawable.ic_description_water.toImageUi(),
        title = R.string.layout_article_plant_description_water.toTextUi()
    ),
    Temperature(
        icon = R.drawable.ic_description_temperature.toImageUi(),
        title = R.string.layout_article_plant_description_temperature.toTextUi()
    ),
    Sunlight(
        icon = R.drawable.ic_description_sunlight.toImageUi(),
        title = R.string.layout_article_plant_description_sunlight.toTextUi()
    ),
    Soil(
        icon = R.drawable.ic_description_soil.toImageUi(),
        title = R.string.layout_article_plant_description_soil.toTextUi()
    ),
    PestsAndDiseases(
        icon = R.drawable.ic_description_pests_and_diseases.toImageUi(),
        title = R.string.layout_article_plant_description_pests_and_diseases.toTextUi()
    ),
    Humidity(
        icon = R.drawable.ic_description_humidity.toImageUi(),
        title = R.string.layout_article_plant_description_humidity.toTextUi()
    ),
    Fertilizing(
        icon = R.drawable.ic_description_fertilizing.toImageUi(),
        title = R.string.layout_article_plant_description_fertilizing.toTextUi()
    ),
    /**
     * Adding a topic here needs a matching icon and string resource, since each entry's
     * constructor requires both.
     */
    Repotting(
        icon = R.drawable.ic_description_repotting.toImageUi(),
        title = R.string.layout_article_plant_description_repotting.toTextUi()
    ),
}
