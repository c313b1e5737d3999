/*
 * Sets the analytics user id, optionally starting a new session, and refreshes consent.
 */
package org.belrelix.wtplant.app.data.interactors

interface IAnalyticsInteractor {
    fun setUserId(userId: Int, startNewSession: Boolean)
    fun updateConsentStatus()
}
