/*
 * Singleton analytic event named action_custom_rate_cancel, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionCustomRateCancel : AnalyticEvent(name = "action_custom_rate_cancel")
