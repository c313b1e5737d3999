/*
 * Share event named Action_share_btn, which, unlike ActionShareBtnEvent, also stores from.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionShareBtn(from: String) : AnalyticEvent("Action_share_btn") {

    init {
        params["from"] = from
    }

}
