/*
 * Declares the consultation contract. Two StateFlows expose the consultation state and the list of
 * dynamic consultations. The methods record which screen opened the feature, track banner views,
 * start the purchase flow and send a request with image ids and ConsultData.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow

import org.belrelix.wtplant.app.data.model.billing.DynamicConsultation
import org.belrelix.wtplant.app.data.model.consult.ConsultData

interface IConsultationInteractor {

    val consultationState: StateFlow<ConsultationState>

    val dynamicConsultations: StateFlow<List<DynamicConsultation>>

    fun init()

    fun saveLaunchedSource(source: Source)

    fun trackViewConsultationBanner()

    fun startPurchaseFlow()

    fun sendConsultationRequest(imageIds: LongArray, consultData: ConsultData)

    /**
     * Lists the entry points that saveLaunchedSource can record.
     */
    enum class Source {
        CAROUSEL,
        CAROUSEL_WRONG_RESULT,
        SNAP_HISTORY,
        MAIN_SCREEN,
        DIAGNOSE_TAB,
        DIAGNOSE_COMMON_PROBLEMS,
        DIAGNOSE_RESULT,
        DISEASES_CARD,
        EXPLORE,
    }

    /**
     * Two banner variants and a third state for a user who has already purchased the product.
     */
    enum class ConsultationState {
        SHOW_BANNER_BEFORE,
        SHOW_BANNER_AFTER,
        USER_HAVE_PURCHASED_PRODUCT
    }
}
