/*
 * Analytics event view_purchase_banner, storing the given id under the "banner_id" parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event

class SubsScreenViewEvent(bannerId: String) : Event("view_purchase_banner") {

    init {
        params["banner_id"] = bannerId
    }
}
