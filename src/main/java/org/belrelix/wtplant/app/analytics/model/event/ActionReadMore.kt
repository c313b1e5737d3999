/*
 * Singleton analytics event named action_ReadMore, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionReadMore : AnalyticEvent(
    name = "action_ReadMore"
)
