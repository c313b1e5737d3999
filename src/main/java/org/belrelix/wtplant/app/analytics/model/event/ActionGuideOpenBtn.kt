/*
 * Event "action_guideOpen_btn" that records both the from and type arguments as params entries.
 * The two keys are held in private constants.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionGuideOpenBtn(from: String, type: String) : AnalyticEvent(name = "action_guideOpen_btn") {

    init {
        params[ARG_FROM] = from
        params[ARG_TYPE] = type
    }

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_TYPE = "type"
    }
}
