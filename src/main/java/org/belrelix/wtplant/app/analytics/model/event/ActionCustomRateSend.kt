/*
 * Analytic event action_custom_rate_send that stores the integer rate as a decimal string; for
 * example, a rate of 4 is stored as "4" under action_custom_rate_send_stars.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionCustomRateSend(rate: Int) : AnalyticEvent(name = "action_custom_rate_send") {

    companion object {
        // region [Parameter Names]
        private const val ARG_CUSTOM_RATE = "action_custom_rate_send_stars"
        // endregion
    }

    init {
        params[ARG_CUSTOM_RATE] = rate.toString()
    }
}
