/*
 * Builds the "reg_signin_success" event with the provider under "provider". Its Provider enum has
 * the same values as the sign-in event's but is a separate type.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class OnboardingRegistrationSignInSuccessEvent(provider: Provider) :
    AnalyticEvent("reg_signin_success") {

    enum class Provider(val value: String) {
        Facebook("FB"),
        Google("Google"),
    }

    init {
        params["provider"] = provider.value
    }

}
