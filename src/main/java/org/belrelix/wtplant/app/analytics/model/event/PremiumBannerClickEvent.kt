/*
 * Analytics event named action_getPremium_btn, storing its source under the "from" parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event

class PremiumBannerClickEvent(source: String) : Event("action_getPremium_btn") {

    init {
        params["from"] = source
    }
}
