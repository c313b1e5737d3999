/*
 * Holds one Disease given at construction and exposes it as a flow of display models; a back tap
 * becomes navigation. The disease sits in a state flow, so each new collector first receives the
 * current value and gets its mapped model at once.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases.info

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.diagnosing.diseases.info.model.DiseaseUi

class DiseaseViewModel(
    disease: Disease,
    private val state: SavedStateHandle,
    private val analyticsRepository: IAnalyticsRepository
) : BaseViewModel() {

    private val diseaseState = MutableStateFlow(disease)

    /**
     * The mapping runs inside each collection, so every collector gets its own freshly built
     * DiseaseUi.
     */
    val diseaseFlow: Flow<DiseaseUi> = diseaseState.asStateFlow().map { disease -> disease.toModelUi() }

    fun onBackClicked() {
        val event = AnalyticsEvent.ACTION_BACK_DESCRIBE_DISEASES
        navigateBack()
    }
}
