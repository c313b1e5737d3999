/*
 * Builds show_reg_scr and stores the integer type unchanged under the type key, without converting
 * it to a string.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class OnboardingShowRegistrationEvent(type: Int) : AnalyticEvent("show_reg_scr") {
    init {
        params["type"] = type
    }
}
