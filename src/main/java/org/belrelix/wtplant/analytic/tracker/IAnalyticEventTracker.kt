/*
 * Contract for anything that accepts a single analytics event to record.
 */
package org.belrelix.wtplant.analytic.tracker

import org.belrelix.wtplant.analytic.model.AnalyticEvent

interface IAnalyticEventTracker {
    fun trackEvent(event: AnalyticEvent)
}
