/*
 * Decides which sections of plant and mushroom article screens have content to show; each check
 * looks at one or two article fields, and showHowToCareBlock combines eight of the plant checks.
 */
package org.belrelix.wtplant.app.data.model.object_info

import android.util.Range

/**
 * android.util.Range throws IllegalArgumentException when from is greater than to.
 */
fun PlantArticle.Interval.asFloatRange(): Range<Float> {
    return Range(from, to)
}

/**
 * Uses isNullOrBlank, so whitespace-only text hides this block; the fertilizing, humidity and
 * repotting checks below use isNotEmpty, where whitespace-only text still shows the block.
 */
fun PlantArticle.showDescriptionBlock(): Boolean {
    return !description?.text.isNullOrBlank()
}

fun PlantArticle.showSunlightBlock(): Boolean {
    return !sunlight.isNullOrBlank()
}

fun PlantArticle.showWateringBlock(): Boolean {
    return !waterPeriod.isNullOrBlank()
}

fun PlantArticle.showTemperatureBlock(): Boolean {
    return temperature != null
}

fun PlantArticle.showFertilizingBlock(): Boolean {
    return fertilizingShortDesc?.text?.isNotEmpty() ?: false
}

fun PlantArticle.showHumidityBlock(): Boolean {
    return humidityShortDesc?.text?.isNotEmpty() ?: false
}

fun PlantArticle.showRepottingBlock(): Boolean {
    return repottingShortDesc?.text?.isNotEmpty() ?: false
}

fun PlantArticle.showPestsAndDiseasesBlock(): Boolean {
    return !pestsDesc?.items.isNullOrEmpty() || !diseasesDesc?.items.isNullOrEmpty()
}

fun PlantArticle.showSoilBlock(): Boolean {
    return !soilItemsDesc?.drainage.isNullOrEmpty() || !soilItemsDesc?.type.isNullOrEmpty()
}

/**
 * True when at least one care block has data.
 */
fun PlantArticle.showHowToCareBlock(): Boolean {
    // Every check runs before any is applied, so a plant with only temperature set still returns
    // true.
    return listOf(
        showWateringBlock(),
        showTemperatureBlock(),
        showSunlightBlock(),
        showSoilBlock(),
        showPestsAndDiseasesBlock(),
        showFertilizingBlock(),
        showRepottingBlock(),
        showHumidityBlock()
    ).any { it }
}

fun MushroomArticle.showHabitatBlock(): Boolean {
    return !habitat?.text.isNullOrBlank()
}

fun MushroomArticle.showImportantToKnowBlock(): Boolean {
    return !importantToKnow?.majorPoints.isNullOrEmpty()
}
