/*
 * Singleton analytics event named readmore_Tips; it adds no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionReadMoreTips : AnalyticEvent(
    name = "readmore_Tips"
)
