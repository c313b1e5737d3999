/*
 * Declares suspend lookups for plant care guides. One call returns the guide indicators. Each
 * other call returns a single language-specific guide type and may return null. Callers choose a
 * method per guide section instead of passing a section key.
 */
package org.belrelix.wtplant.app.data.datasources.local.guide

import org.belrelix.wtplant.app.data.datasources.model.guides.DynamicGuideIndicator
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle

interface IGuideLocalDataSource {
    /**
     * Takes no language and returns a non-null DynamicGuideIndicator, unlike every guide getter
     * below.
     */
    suspend fun getGuideIndicators(): DynamicGuideIndicator

    /**
     * Watering is the only guide that also needs a PlantArticle.WaterGuideType, so it is looked up
     * by type as well as by language.
     */
    suspend fun getGuideWateringByType(
        type: PlantArticle.WaterGuideType,
        lang: Lang
    ): GuideEmbedded.WateringGuide?

    suspend fun getGuideFertilizing(lang: Lang): GuideEmbedded.FertilizingGuide?

    suspend fun getGuideTemperature(lang: Lang): GuideEmbedded.TemperatureGuide?

    suspend fun getGuideSunlight(lang: Lang): GuideEmbedded.SunlightGuide?

    suspend fun getGuideRepotting(lang: Lang): GuideEmbedded.RepottingGuide?

    suspend fun getGuideSoil(lang: Lang): GuideEmbedded.SoilGuide?

    suspend fun getGuidePestsDiseases(lang: Lang): GuideEmbedded.PestsDiseasesGuide?

    suspend fun getGuideHumidity(lang: Lang): GuideEmbedded.HumidityGuide?
}
