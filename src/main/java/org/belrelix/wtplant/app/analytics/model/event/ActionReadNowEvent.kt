/*
 * Singleton analytics event named action_readNow, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionReadNowEvent : AnalyticEvent(
    name = "action_readNow",
)
