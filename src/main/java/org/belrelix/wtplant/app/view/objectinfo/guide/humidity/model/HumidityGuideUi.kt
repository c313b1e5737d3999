/*
 * Holds everything the humidity guide displays: texts, three images, the humidity card list and
 * the shop link.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model

import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.objectinfo.model.GuideLinkUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Every field is nullable, but toModelUi fills each one. Its three images are the only values that
 * depend on the source data.
 */
data class HumidityGuideUi(
    val title: TextUi?,
    val haveYou: TextUi?,
    val optimal: TextUi?,
    val optimalText: TextUi?,
    val humidityCards: List<HumidityCardUi>?,
    val measuring: TextUi?,
    val measuringText: TextUi?,
    val hygrometer: GuideImageUi?,
    val hygrometersSail: GuideLinkUi?,
    val howRaise: TextUi?,
    val howRaiseText: TextUi?,
    val getHumidifier: TextUi?,
    val getHumidifierText: TextUi?,
    val humidifier: GuideImageUi?,
    val groupPlants: TextUi?,
    val groupPlantsText: TextUi?,
    val pebbleTrays: TextUi?,
    val pebbleTraysText: TextUi?,
    val pebbleTray: GuideImageUi?,
    val misting: TextUi?,
    val mistingText: TextUi?,
    val evenThough: TextUi?,
)
