/*
 * Holds a soil guide's content as one immutable data class: text sections, a list of soils, an
 * image and two links.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil.model

import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideImageUi
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideLinkUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Every property is nullable, so any section, including the soil list, may be absent.
 */
data class SoilGuideUi(
    val title: TextUi?,
    val firstProblem: TextUi?,
    val types: TextUi?,
    val soils: List<SoilUi>?,
    val improving: TextUi?,
    val improvingText: TextUi?,
    val testingPh: TextUi?,
    val testingPhText: TextUi?,
    val soilMeterImage: GuideImageUi?,
    val articleOnBestTesters: GuideLinkUi?,
    val soilTestKit: GuideLinkUi?,
    val weHope: TextUi?
)
