/*
 * Declares the read-only set of plant care guides kept on the device, one property per care topic,
 * plus a lookup that returns the watering entry for a given watering type.
 */
package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.datasources.model.Watering

interface IGuideLocalDataSource {
    val guidePestsDiseases: GuideEmbedded.PestsDiseasesGuide
    val guideFertilizing: GuideEmbedded.FertilizingGuide
    val guideHumidity: GuideEmbedded.HumidityGuide
    val guideRepotting: GuideEmbedded.RepottingGuide
    val guideSoil: GuideEmbedded.SoilGuide
    val guideSunlight: GuideEmbedded.SunlightGuide
    val guideTemperature: GuideEmbedded.TemperatureGuide
    val guideWatering: GuideEmbedded.WateringGuide
    /**
     * Returns a single Watering entry chosen by the given Watering.Type.
     */
    fun getGuideWateringByType(type: Watering.Type): Watering
}
