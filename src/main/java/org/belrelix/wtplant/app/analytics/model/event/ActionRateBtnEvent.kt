/*
 * Singleton analytics event named action_rr_btn, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionRateBtnEvent : AnalyticEvent("action_rr_btn")
