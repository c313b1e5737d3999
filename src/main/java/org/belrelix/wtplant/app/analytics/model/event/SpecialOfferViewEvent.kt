package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event

/**
 * special offer banner appearance on the screen
 */
class SpecialOfferViewEvent(from: String) : Event("view_specialOffer_ban") {

    /**
     * SpecialOfferTracker passes "camera", "main" or "expand" as the placement here.
     */
    init {
        params["from"] = from
    }
}
