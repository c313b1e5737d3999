/*
 * Builds the "reg_signin" event with the chosen provider under "provider". Facebook is stored as
 * "FB".
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class OnboardingRegistrationSignInEvent(provider: Provider) : AnalyticEvent("reg_signin") {

    enum class Provider(val value: String) {
        Facebook("FB"),
        Google("Google"),
    }

    init {
        params["provider"] = provider.value
    }

}
