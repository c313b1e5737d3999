/*
 * Analytic event action_collection_btn whose single type parameter is copied from the constructor
 * argument during init.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionCollectionBtnEvent(type: String) : AnalyticEvent(name = "action_collection_btn") {

    companion object {

        // region [Parameter Names]
        private const val ARG_TYPE = "type"
        // endregion
    }

    init {
        params[ARG_TYPE] = type
    }
}
