/*
 * Builds the sunlight guide's UI model from fixed resources. The mapping reads none of the
 * receiver's fields, so every SunlightGuide maps to the same content. The texts stay as TextUi
 * wrappers around string resource IDs, and each card's background is a color resource ID.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.sunlight

import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.model.SunlightCardUi
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.model.SunlightUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Returns five cards in display order, from full sun to full shade. Each call creates a new list,
 * and each card pairs a title and body string with its own color.
 */
private fun getSunlightCards(): List<SunlightCardUi> {
    return listOf(
        SunlightCardUi(
            title = R.string.guide_sunlight_full_sun.toTextUi(),
            text = R.string.guide_sunlight_full_sun_text.toTextUi(),
            bgColor = R.color.sunlight_full_sun,
        ),
        SunlightCardUi(
            title = R.string.guide_sunlight_medium_light.toTextUi(),
            text = R.string.guide_sunlight_medium_light_text.toTextUi(),
            bgColor = R.color.sunlight_medium_light,
        ),
        SunlightCardUi(
            title = R.string.guide_sunlight_low_light.toTextUi(),
            text = R.string.guide_sunlight_low_light_text.toTextUi(),
            bgColor = R.color.sunlight_low_light,
        ),
        SunlightCardUi(
            title = R.string.guide_sunlight_partial_shade.toTextUi(),
            text = R.string.guide_sunlight_partial_shade_text.toTextUi(),
            bgColor = R.color.sunlight_partial_shade,
        ),
        SunlightCardUi(
            title = R.string.guide_sunlight_full_shade.toTextUi(),
            text = R.string.guide_sunlight_full_shade_text.toTextUi(),
            bgColor = R.color.sunlight_full_shade,
        ),
    )
}

/**
 * Combines the guide's title, its two text blocks and the card list into one SunlightUi.
 */
fun GuideEmbedded.SunlightGuide.toModelUi(): SunlightUi {
    return SunlightUi(
        title = R.string.guide_sunlight_title.toTextUi(),
        providingPlants = R.string.guide_sunlight_providing_plants.toTextUi(),
        sunlightCards = getSunlightCards(),
        sometime = R.string.guide_sunlight_sometime.toTextUi(),
    )
}
