/*
 * Contract for billing flags: the short-subscription switch, the trusted-time option for user
 * subscriptions, and a marker set once a consult purchase happens on this installation.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IBillingPrefsDataSource {

    suspend fun isUseShortSubscription(): Boolean

    suspend fun setShortSubscription(enabled: Boolean)
    
    suspend fun setUseTrustedTimeApiForUserSubs(use: Boolean)
    suspend fun useTrustedTimeApiForUserSubs(): Boolean
    
    // Methods for consult purchase tracking
    suspend fun setWasMadeConsultPurchaseOnCurrentInstallation()
    suspend fun wasMadeConsultPurchaseOnCurrentInstallation(): Boolean
}
