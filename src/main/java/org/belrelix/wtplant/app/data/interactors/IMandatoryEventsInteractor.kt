/*
 * Declares the mandatory-event checks, with init and doCheckMandatoryEvents as entry points.
 * Observers collect MandatoryEvents snapshots of flags from the events SharedFlow.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.SharedFlow

interface IMandatoryEventsInteractor {
    val events: SharedFlow<MandatoryEvents>
    fun init()
    fun doCheckMandatoryEvents()

    data class MandatoryEvents(
        val hasOnboarding: Boolean,
        val hasUserConsentRequest: Boolean,
        val hasDeepLinkNavigation: Boolean,
        val hasGdpr: Boolean,
        val hasDynamicSubscription: Boolean,
        val hasWhatsNew: Boolean,
        val hasInterview: Boolean,
        val shouldAskLocationPermissions: Boolean,
        val showLoginScreen: Boolean,
    ) {
        // True only when all nine flags are false. Setting any single flag, for example hasGdpr,
        // makes it false.
        val isEmpty: Boolean
            get() = !hasOnboarding &&
                    !hasUserConsentRequest &&
                    !hasDeepLinkNavigation &&
                    !hasGdpr &&
                    !hasDynamicSubscription &&
                    !hasWhatsNew &&
                    !hasInterview &&
                    !shouldAskLocationPermissions &&
                    !showLoginScreen
    }
}
