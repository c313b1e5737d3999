/*
 * Parameterless singleton analytics event sent when the What's New screen action is taken.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object WhatsNewActionEvent : AnalyticEvent(name = "action_WN_scr")
