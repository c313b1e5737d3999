/*
 * Declares consent state as StateFlows, checks for whether consent or privacy forms are required,
 * init, and form-showing calls returning Result.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow

interface IUserConsentStatusInteractor {
    val canRequestAds: StateFlow<Boolean>
    val userConsentInfoReceived: StateFlow<Boolean>
    fun isUserConsentRequestRequired(): Boolean
    val isPrivacyOptionsRequired: Boolean
    fun init()
    suspend fun showUserConsentForm(): Result<Unit>
    suspend fun showPrivacyOptionsForm(): Result<Unit>
}
