/*
 * Singleton analytics event named action_support_btn, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionSupportBtnEvent : AnalyticEvent(
    name = "action_support_btn",
)
