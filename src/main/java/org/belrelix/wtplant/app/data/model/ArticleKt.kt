/*
 * Adds helpers that turn article intervals into arrays and Android ranges, and that decide which
 * plant article sections to show from whether their source fields hold content. The checks differ:
 * some reject blank text, some only empty text, and temperature needs only a non-null value.
 */
package org.belrelix.wtplant.app.data.model

import android.util.Range

/**
 * The order is male from, male to, female from, female to; a null gender or interval throws rather
 * than giving a default.
 */
fun Article.GenderIntervals.toArray(): Array<Float> {
    return arrayOf(
        male!!.interval!!.from,
        male.interval.to,
        female!!.interval!!.from,
        female.interval.to
    )
}

/**
 * Android Range throws IllegalArgumentException when to is below from.
 */
fun Article.Interval.asFloatRange(): Range<Float> {
    return Range(from, to)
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
    // Text made only of spaces counts as content here, unlike sunlight and description, which use
    // the blank test.
    return fertilizingShortDesc?.text?.isNotEmpty() ?: false
}

fun PlantArticle.showHumidityBlock(): Boolean {
    return humidityShortDesc?.text?.isNotEmpty() ?: false
}

fun PlantArticle.showRepottingBlock(): Boolean {
    return repottingShortDesc?.text?.isNotEmpty() ?: false
}

/**
 * True when at least one care section has content; every check runs because the list is built
 * before any is tested.
 */
fun PlantArticle.showHowToCareTab(): Boolean {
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

fun PlantArticle.showPestsAndDiseasesBlock(): Boolean {
    return !pestsDesc?.items.isNullOrEmpty() || !diseasesDesc?.items.isNullOrEmpty()
}

fun PlantArticle.showSoilBlock(): Boolean {
    return !soilItemsDesc?.drainage.isNullOrEmpty() || !soilItemsDesc?.type.isNullOrEmpty()
}

fun PlantArticle.showSpecificationsBlock(): Boolean {
    return !specifications?.items.isNullOrEmpty()
}

fun PlantArticle.showDescriptionBlock(): Boolean {
    return !description?.text.isNullOrBlank()
}
