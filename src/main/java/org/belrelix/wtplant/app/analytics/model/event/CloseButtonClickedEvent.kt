/*
 * Close button event that records the given banner identifier under the banner_id parameter key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class CloseButtonClickedEvent(bannerId: String) : AnalyticEvent(
    name = "action_close_btn"
) {

    init {
        params["banner_id"] = bannerId
    }

}
