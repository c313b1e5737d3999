/*
 * Lists the care guide kinds, each pairing a title string resource with a fixed lowercase text key
 * exposed as amplitudeParam.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import androidx.annotation.StringRes

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class GuideType(
    @StringRes val guideTitleRes: Int,
    val amplitudeParam: String
) {
    WATERING(R.string.guide_title_watering, "watering"),
    TEMPERATURE(R.string.guide_title_temperature, "temperature"),
    SUNLIGHT(R.string.guide_title_sunlight, "sunlight"),
    SOIL(R.string.guide_title_soil, "soil"),
    /**
     * This key is shortened to pests_diseases rather than matching the constant name as the other
     * keys do.
     */
    PESTS_AND_DISEASES(R.string.guide_title_pests_and_diseases, "pests_diseases"),
    HUMIDITY(R.string.guide_title_humidity, "humidity"),
    FERTILIZING(R.string.guide_title_fertilizing, "fertilizing"),
    REPOTTING(R.string.guide_title_repotting, "repotting"),
}
