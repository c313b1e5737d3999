/*
 * Holds every section of the soil guide in display form, filled by the mapping in MappingUi. All
 * fields are nullable, though that mapping sets each one.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.soil.model

import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.objectinfo.model.GuideLinkUi
import org.belrelix.wtplant.app.view.util.TextUi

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
