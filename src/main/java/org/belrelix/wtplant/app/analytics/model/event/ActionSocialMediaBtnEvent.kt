/*
 * Social media button event recording two caller strings, the origin under from and the pressed
 * button under btn, at construction.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionSocialMediaBtnEvent(from: String, btn: String) : AnalyticEvent("action_social_media_btn") {

    init {
        params["from"] = from
        params["btn"] = btn
    }

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_BTN = "btn"
    }

}
