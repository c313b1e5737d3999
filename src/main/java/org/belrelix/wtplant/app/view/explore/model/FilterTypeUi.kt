/*
 * Lists the explore filter categories. Each entry has a sort index, a title taken from a string
 * resource and a visibility flag that defaults to true.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class FilterTypeUi(
    val indexSort: Short,
    val title: TextUi,
    val isVisible: Boolean = true
) {
    INTERIOR(0, R.string.explore_filter_interior.toTextUi()),
    WATERING(1, R.string.explore_filter_watering.toTextUi()),
    CARE_GUIDES(2, R.string.explore_filter_care_guides.toTextUi()),
    TEMPERATURE(3, R.string.explore_filter_temperature.toTextUi()),
    TOP_LISTS(4, R.string.explore_filter_top_lists.toTextUi()),
    SUNLIGHT(5, R.string.explore_filter_sunlight.toTextUi()),
    SOIL(6, R.string.explore_filter_soil.toTextUi()),
    POPULAR_PLANT(7, R.string.explore_filter_popular_plant.toTextUi()),
    FERTILIZING(8, R.string.explore_filter_fertilizing.toTextUi()),
    HUMIDITY(9, R.string.explore_filter_humidity.toTextUi()),
    REPOTTING(10, R.string.explore_filter_repotting.toTextUi()),
    PESTS_DISEASES(11, R.string.explore_filter_pests_diseases.toTextUi()),
    HOLIDAYS(12, R.string.explore_filter_holidays.toTextUi()),
    PARKS_GARDENING(13, R.string.explore_filter_park_gardens.toTextUi()),
    ROCKS(14, R.string.explore_filter_rocks.toTextUi()),
    MUSHROOMS(15, R.string.explore_filter_mushrooms.toTextUi()),
    INSECTS(16, R.string.explore_filter_insects.toTextUi()),

    /**
     * UNKNOWN is the only entry hidden by default, and it is the only one whose title is a literal
     * string instead of a resource.
     */
    UNKNOWN(17, "UNKNOWN".toTextUi(), isVisible = false)
}
