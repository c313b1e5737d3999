/*
 * Contract for a consultation count that is changed along with a product id, removed, or bypassed
 * by an unlimited-consultations switch. When changing the count, the step defaults to 1.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import org.belrelix.wtplant.app.view.consult.diagnosing.purchase.model.ConsultPurchaseData

interface IConsultationsPrefsDataSource {

    suspend fun getConsultationsCount(): ConsultPurchaseData?

    suspend fun changeConsultationsCount(
        incrementCount: Int = 1,
        productId: String,
        isIncrement: Boolean,
    )

    suspend fun removeConsultationsCount()
    
    suspend fun isUnlimitedConsultationsEnabled(): Boolean
    
    suspend fun updateUnlimitedConsultations(enabled: Boolean)
}
