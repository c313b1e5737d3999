/*
 * Immutable data holder for a temperature guide's texts, plant types, hardiness zone image and
 * zone rows; every field is nullable, so consumers must handle any part being absent.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model

import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class TemperatureGuideUi(
    val title:  TextUi?,
    val essential: TextUi?,
    val typesPlants: TextUi?,
    val plants: List<PlantTypeUi>?,
    val usdaHardinessZones: TextUi?,
    val usdaHardinessZonesText: TextUi?,
    val hardinessZonesImage: GuideImageUi?,
    val zones: List<ZoneUi>?
)
