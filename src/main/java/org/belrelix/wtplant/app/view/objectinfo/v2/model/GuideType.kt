/*
 * Enumerates the eight care guide categories, each carrying a string resource id for its title and
 * a fixed lowercase key in amplitudeParam. HowToCareViewModel passes one of these values to the
 * shared state when a guide card is clicked.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.model

/**
 * Declaration order fixes ordinal values and the order of values(). The amplitudeParam keys are
 * plain strings, so renaming a constant does not change them.
 */
enum class GuideType(
    val guideTitleRes: Int,
    val amplitudeParam: String,
) {
    WATERING(
        guideTitleRes = plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.guide_title_watering,
        amplitudeParam = "watering"
    ),
    TEMPERATURE(
        guideTitleRes = plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.guide_title_temperature,
        amplitudeParam = "temperature"
    ),
    SUNLIGHT(
        guideTitleRes = plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.guide_title_sunlight,
        amplitudeParam = "sunlight"
    ),
    SOIL(
        guideTitleRes = plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.guide_title_soil,
        amplitudeParam = "soil"
    ),
    /**
     * Its key, pests_diseases, differs from the lowercased constant name pests_and_diseases, so it
     * cannot be derived from name().
     */
    PESTS_AND_DISEASES(
        guideTitleRes = plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.guide_title_pests_and_diseases,
        amplitudeParam = "pests_diseases"
    ),
    HUMIDITY(
        guideTitleRes = plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.guide_title_humidity,
        amplitudeParam = "humidity"
    ),
    FERTILIZING(
        guideTitleRes = plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.guide_title_fertilizing,
        amplitudeParam = "fertilizing"
    ),
    REPOTTING(
        guideTitleRes = plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.string.guide_title_repotting,
        amplitudeParam = "repotting"
    ),
}
