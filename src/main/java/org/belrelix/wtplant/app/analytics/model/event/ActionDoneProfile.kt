/*
 * Singleton analytics event named "action_done_profile" that carries no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionDoneProfile : AnalyticEvent(name = "action_done_profile")
