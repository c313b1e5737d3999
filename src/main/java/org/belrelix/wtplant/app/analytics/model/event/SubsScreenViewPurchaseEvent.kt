/*
 * Event "view_purchase_banner" that stores the caller's bannerId under "banner_id" and from under
 * "from". Both strings are kept exactly as passed, and neither is checked for emptiness.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class SubsScreenViewPurchaseEvent(
    bannerId: String,
    from: String
) : AnalyticEvent("view_purchase_banner") {

    init {
        params[ARG_BANNER_ID] = bannerId
        params[ARG_FROM] = from
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_FROM = "from"
    }
}
