/*
 * Exposes the current premium state as a StateFlow, next to calls that set it directly or act on
 * billing.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.PremiumState

interface IPremiumStateRepository {

    val premiumState: StateFlow<PremiumState>

    @FakePremiumWarning
    fun setPremium(isPremium: Boolean)

    fun restartBillingConnection()
    fun resetPremiumStateIfBillingUnavailable()
}
