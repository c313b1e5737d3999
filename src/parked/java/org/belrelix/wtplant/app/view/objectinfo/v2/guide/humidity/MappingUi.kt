/*
 * Maps an embedded humidity guide record into the model behind the humidity guide screen. The
 * result is made almost entirely of fixed string, drawable and color resources. The only values
 * read from the record are its three images: hygrometer, humidifier and pebble tray. Each image is
 * paired with a resource caption in a GuideImageUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.humidity

import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model.HumidityCardUi
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model.HumidityGuideUi
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideImageUi
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideLinkUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * This is a key, not an address. It becomes the link of the hygrometers-sale GuideLinkUi, so
 * whatever renders that link must resolve this value itself.
 */
private const val ANNOTATION_HYGROMETERS_SALE_LINK = "hygrometers_sale_link"

/**
 * Builds three cards in a fixed order: low, medium, high. Each card takes its drawable, title,
 * plant subtitle, text and color from resources of the same level. A new list is created on every
 * call.
 */
private fun getHumidityCards() = listOf(
    HumidityCardUi(
        image = R.drawable.ic_humidity_low,
        title = R.string.guide_humidity_low_title.toTextUi(),
        subtitle = R.string.guide_humidity_low_plants.toTextUi(),
        text = R.string.guide_humidity_low_text.toTextUi(),
        color = R.color.humidity_low
    ),
    HumidityCardUi(
        image = R.drawable.ic_humidity_medium,
        title = R.string.guide_humidity_medium_title.toTextUi(),
        subtitle = R.string.guide_humidity_medium_plants.toTextUi(),
        text = R.string.guide_humidity_medium_text.toTextUi(),
        color = R.color.humidity_medium
    ),
    HumidityCardUi(
        image = R.drawable.ic_humidity_high,
        title = R.string.guide_humidity_high_title.toTextUi(),
        subtitle = R.string.guide_humidity_high_plants.toTextUi(),
        text = R.string.guide_humidity_high_text.toTextUi(),
        color = R.color.humidity_high
    )
)

/**
 * The numbered fields pair up as follows. raiseText1 follows raiseTitle. raiseSubtitle1 to
 * raiseSubtitle4 each go with the text one number higher, so raiseSubtitle2 goes with raiseText3.
 * raiseText6 comes last with no subtitle.
 */
fun GuideEmbedded.HumidityGuide.toModelUi() = HumidityGuideUi(
    title = R.string.guide_humidity_title.toTextUi(),
    subtitle = R.string.guide_humidity_have_you.toTextUi(),
    interestingFact = R.string.guide_humidity_optimal.toTextUi(),
    interestingFactText = R.string.guide_humidity_optimal_text.toTextUi(),
    cards = getHumidityCards(),
    measuringTitle = R.string.guide_humidity_measuring.toTextUi(),
    measuringText = R.string.guide_humidity_measuring_text.toTextUi(),
    hygrometerImage = GuideImageUi(
        image = hygrometer.toImageUi(),
        name = R.string.guide_humidity_hygrometer.toTextUi()
    ),
    hygrometersSale = GuideLinkUi(
        text = R.string.guide_humidity_hygrometers_sale.toTextUi(),
        link = ANNOTATION_HYGROMETERS_SALE_LINK
    ),
    raiseTitle = R.string.guide_humidity_how_raise.toTextUi(),
    raiseText1 = R.string.guide_humidity_how_raise_text.toTextUi(),
    raiseSubtitle1 = R.string.guide_humidity_get_humidifier.toTextUi(),
    raiseText2 = R.string.guide_humidity_get_humidifier_text.toTextUi(),
    humidifierImage = GuideImageUi(
        image = humidifier.toImageUi(),
        name = R.string.guide_humidity_humidifier.toTextUi()
    ),
    raiseSubtitle2 = R.string.guide_humidity_group_plants.toTextUi(),
    raiseText3 = R.string.guide_humidity_group_plants_text.toTextUi(),
    raiseSubtitle3 = R.string.guide_humidity_pebble_trays.toTextUi(),
    raiseText4 = R.string.guide_humidity_pebble_trays_text.toTextUi(),
    pebbleTrayImage = GuideImageUi(
        image = pebbleTray.toImageUi(),
        name = R.string.guide_humidity_pebble_tray.toTextUi()
    ),
    raiseSubtitle4 = R.string.guide_humidity_misting.toTextUi(),
    raiseText5 = R.string.guide_humidity_misting_text.toTextUi(),
    raiseText6 = R.string.guide_humidity_even_though.toTextUi()
)
