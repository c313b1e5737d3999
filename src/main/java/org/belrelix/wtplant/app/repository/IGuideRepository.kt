/*
 * Declares reading of plant care guides: one suspending call for the guide indicators, and one
 * Flow per care topic that emits the topic's guide or null.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.guides.DynamicGuideIndicator
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded

interface IGuideRepository {
    suspend fun getGuideIndicators(): DynamicGuideIndicator
    fun getGuideSoilFlow(): Flow<GuideEmbedded.SoilGuide?>
    fun getGuideFertilizingFlow(): Flow<GuideEmbedded.FertilizingGuide?>
    fun getGuideHumidityFlow(): Flow<GuideEmbedded.HumidityGuide?>
    fun getGuidePestsDiseasesFlow(): Flow<GuideEmbedded.PestsDiseasesGuide?>
    fun getGuideRepottingFlow(): Flow<GuideEmbedded.RepottingGuide?>
    fun getGuideSunlightFlow(): Flow<GuideEmbedded.SunlightGuide?>
    fun getGuideTemperatureFlow(): Flow<GuideEmbedded.TemperatureGuide?>
    /**
     * Watering alone takes a PlantArticle.WaterGuideType, so the caller picks which of the
     * watering guides the flow follows.
     */
    fun getGuideWateringFlowByType(type: PlantArticle.WaterGuideType): Flow<GuideEmbedded.WateringGuide?>
}
