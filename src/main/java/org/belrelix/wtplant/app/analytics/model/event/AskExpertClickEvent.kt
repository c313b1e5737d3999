/*
 * Analytics event that records the given source under the "mode" parameter, not "from".
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event

class AskExpertClickEvent(source: String) : Event("action_consultation_btn") {

    init {
        params["mode"] = source
    }
}
