/*
 * Serves plant-care guide content from a local data source, pairing each guide request with the
 * currently selected language. Each guide except the indicators is exposed as a cold flow that
 * reads the language when collected, emits one guide and then completes.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.flow
import org.belrelix.wtplant.app.data.datasources.local.guide.IGuideLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.guides.DynamicGuideIndicator
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.repository.ILangRepository

class GuideRepositoryImpl(
    private val langRepository: ILangRepository,
    private val guideLocalDataSource: IGuideLocalDataSource
) : IGuideRepository {

    /**
     * Called inside each flow body, so the language is read anew on every collection rather than
     * when the flow is created.
     */
    private suspend fun getLang() = langRepository.getSelectedLang()

    /**
     * Unlike the guides, indicators are fetched without a language and returned directly instead
     * of through a flow.
     */
    override suspend fun getGuideIndicators(): DynamicGuideIndicator {
        return guideLocalDataSource.getGuideIndicators()
    }

    override fun getGuideSoilFlow() = flow { emit(guideLocalDataSource.getGuideSoil(getLang())) }

    override fun getGuideFertilizingFlow() = flow {
        emit(guideLocalDataSource.getGuideFertilizing(getLang()))
    }

    override fun getGuideHumidityFlow() = flow {
        emit(guideLocalDataSource.getGuideHumidity(getLang()))
    }

    override fun getGuidePestsDiseasesFlow() = flow {
        emit(guideLocalDataSource.getGuidePestsDiseases(getLang()))
    }

    override fun getGuideRepottingFlow() = flow {
        emit(guideLocalDataSource.getGuideRepotting(getLang()))
    }

    override fun getGuideSunlightFlow() = flow {
        emit(guideLocalDataSource.getGuideSunlight(getLang()))
    }

    override fun getGuideTemperatureFlow() = flow {
        emit(guideLocalDataSource.getGuideTemperature(getLang()))
    }

    /**
     * Same single-emission pattern, with the watering type passed ahead of the language.
     */
    override fun getGuideWateringFlowByType(type: PlantArticle.WaterGuideType) = flow {
        emit(guideLocalDataSource.getGuideWateringByType(type, getLang()))
    }
}
