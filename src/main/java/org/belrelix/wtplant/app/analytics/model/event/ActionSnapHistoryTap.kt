/*
 * Singleton analytics event named action_snapHistory_tap, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionSnapHistoryTap : AnalyticEvent(
    name = "action_snapHistory_tap"
)
