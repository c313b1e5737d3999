/*
 * Builds event_free_consultations_after_reinstall and stores the given product id in params under
 * the privately declared key sku.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class FreeConsultationsAfterReinstallEvent(productId: String) :
    AnalyticEvent("event_free_consultations_after_reinstall") {
    init {
        params[ARG_SKU] = productId
    }

    private companion object {

        const val ARG_SKU = "sku"
    }
}
