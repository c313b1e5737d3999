/*
 * Consultation purchase success event; the quantity arrives as a string and is stored under
 * quantity.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class BuyConsultSuccessEvent(quantity: String) : AnalyticEvent(
    name = "event_buyConsult_success"
) {
    init {
        params["quantity"] = quantity
    }

    companion object {
        private const val ARG_QUANTITY = "quantity"
    }
}
