/*
 * Builds the humidity guide's UI model from embedded guide data. Only the three images
 * (hygrometer, humidifier, pebble tray) come from the receiver. Every title, body text, card, icon
 * and color is a fixed resource wrapped with toTextUi. The shop link carries display text and an
 * annotation tag, with no URL attached here.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.humidity

import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model.HumidityCardUi
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model.HumidityGuideUi
import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.objectinfo.model.GuideLinkUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Passed as annotationName of the hygrometersSail link, so the link is found by this tag;
 * renaming it changes which tag is looked for.
 */
private const val ANNOTATION_HYGROMETERS_SALE_LINK = "hygrometers_sale_link"

/**
 * Returns three cards in low, medium, high order. Each card pairs an icon, a title, a plants text,
 * a body text and a background color, all taken from the matching level's resources.
 */
private fun getHumidityCards(): List<HumidityCardUi> {
    // A new list is built on each call, so every model made by toModelUi gets its own card list.
    // The order written here is the order passed on as humidityCards.
    return listOf(
        HumidityCardUi(
            icon = R.drawable.ic_humidity_low,
            title = R.string.guide_humidity_low_title.toTextUi(),
            plants = R.string.guide_humidity_low_plants.toTextUi(),
            text = R.string.guide_humidity_low_text.toTextUi(),
            bgColor = R.color.humidity_low
        ),
        HumidityCardUi(
            icon = R.drawable.ic_humidity_medium,
            title = R.string.guide_humidity_medium_title.toTextUi(),
            plants = R.string.guide_humidity_medium_plants.toTextUi(),
            text = R.string.guide_humidity_medium_text.toTextUi(),
            bgColor = R.color.humidity_medium
        ),
        HumidityCardUi(
            icon = R.drawable.ic_humidity_high,
            title = R.string.guide_humidity_high_title.toTextUi(),
            plants = R.string.guide_humidity_high_plants.toTextUi(),
            text = R.string.guide_humidity_high_text.toTextUi(),
            bgColor = R.color.humidity_high
        ),
    )
}

/**
 * Maps the receiver to the UI model. Only the receiver's hygrometer, humidifier and pebbleTray are
 * read, each through toImageUi, and each image is paired with a fixed description string. Every
 * field of HumidityGuideUi is given a value, so none is left null even though the type allows it.
 * The hygrometersSail link holds its text and the annotation tag constant, but no URL; the link is
 * found later by that tag.
 */
fun GuideEmbedded.HumidityGuide.toModelUi(): HumidityGuideUi = HumidityGuideUi(
    title = R.string.guide_humidity_title.toTextUi(),
    haveYou = R.string.guide_humidity_have_you.toTextUi(),
    optimal = R.string.guide_humidity_optimal.toTextUi(),
    optimalText = R.string.guide_humidity_optimal_text.toTextUi(),
    humidityCards = getHumidityCards(),
    measuring = R.string.guide_humidity_measuring.toTextUi(),
    measuringText = R.string.guide_humidity_measuring_text.toTextUi(),
    hygrometer = GuideImageUi(
        image = this.hygrometer.toImageUi(),
        description = R.string.guide_humidity_hygrometer.toTextUi()
    ),
    hygrometersSail = GuideLinkUi(
        text = R.string.guide_humidity_hygrometers_sale.toTextUi(),
        annotationName = ANNOTATION_HYGROMETERS_SALE_LINK
    ),
    howRaise = R.string.guide_humidity_how_raise.toTextUi(),
    howRaiseText = R.string.guide_humidity_how_raise_text.toTextUi(),
    getHumidifier = R.string.guide_humidity_get_humidifier.toTextUi(),
    getHumidifierText = R.string.guide_humidity_get_humidifier_text.toTextUi(),
    humidifier = GuideImageUi(
        image = this.humidifier.toImageUi(),
        description = R.string.guide_humidity_humidifier.toTextUi()
    ),
    groupPlants = R.string.guide_humidity_group_plants.toTextUi(),
    groupPlantsText = R.string.guide_humidity_group_plants_text.toTextUi(),
    pebbleTrays = R.string.guide_humidity_pebble_trays.toTextUi(),
    pebbleTraysText = R.string.guide_humidity_pebble_trays_text.toTextUi(),
    pebbleTray = GuideImageUi(
        image = this.pebbleTray.toImageUi(),
        description = R.string.guide_humidity_pebble_tray.toTextUi()
    ),
    misting = R.string.guide_humidity_misting.toTextUi(),
    mistingText = R.string.guide_humidity_misting_text.toTextUi(),
    evenThough = R.string.guide_humidity_even_though.toTextUi(),
)
