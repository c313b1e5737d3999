/*
 * Models plant care guides as a closed set of cases, so a `when` over GuideEmbedded can be
 * exhaustive; every case except UnknownWatering wraps a DynamicGuideData.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

sealed class GuideEmbedded {

    data class FertilizingGuide(
        val dynamicGuideData: DynamicGuideData
    ) : GuideEmbedded()

    /**
     * Watering is split into a case with guide data and UnknownWatering, which carries none, so
     * callers must handle both.
     */
    sealed class WateringGuide : GuideEmbedded() {

        data class Guide(
            val dynamicGuideData: DynamicGuideData
        ) : WateringGuide()

        data object UnknownWatering : WateringGuide()
    }

    data class HumidityGuide(
        val dynamicGuideData: DynamicGuideData
    ) : GuideEmbedded()

    data class SoilGuide(
        val dynamicGuideData: DynamicGuideData
    ) : GuideEmbedded()

    data class PestsDiseasesGuide(
        val dynamicGuideData: DynamicGuideData
    ) : GuideEmbedded()

    data class SunlightGuide(
        val dynamicGuideData: DynamicGuideData
    ) : GuideEmbedded()

    /**
     * Only this case holds data beyond DynamicGuideData: a list of TemperatureZone entries.
     */
    data class TemperatureGuide(
        val zones: List<TemperatureZone>,
        val dynamicGuideData: DynamicGuideData
    ) : GuideEmbedded()

    data class RepottingGuide(
        val dynamicGuideData: DynamicGuideData
    ) : GuideEmbedded()
}
