/*
 * Analytic event complete_rm that records the caller's where string under the key held in
 * ARG_WHERE.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionCompleteReminder(where: String) : AnalyticEvent(name = "complete_rm") {

    companion object {
        // region [Parameter Names]
        private const val ARG_WHERE = "where"
        // endregion
    }

    init {
        params[ARG_WHERE] = where
    }
}
