/*
 * Builds the "action_reg_continue" event. It records under "box" whether the news option was On or
 * Off, as "onBox" or "offBox".
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class OnboardingRegistrationContinueEvent(newsEnabled: NewsEnabled) :
    AnalyticEvent("action_reg_continue") {

    enum class NewsEnabled(val value: String) {
        On("onBox"),
        Off("offBox")
    }

    init {
        params["box"] = newsEnabled.value
    }

}
