/*
 * Builds view_onboarding with the page index stored as step and a string form of type stored as
 * type.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class OnboardingFeatureViewEvent(pageIndex: Int, type: Int) : AnalyticEvent("view_onboarding") {
    init {
        // A type of 1 becomes "1.0", and any other value keeps its plain digits, so 2 becomes "2".
        val abType = if (type == 1) {
            "1.0"
        } else {
            "$type"
        }
        params["type"] = abType
        params["step"] = pageIndex
    }
}
