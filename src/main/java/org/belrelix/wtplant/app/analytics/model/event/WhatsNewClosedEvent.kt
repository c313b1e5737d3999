/*
 * Parameterless singleton analytics event sent when the What's New screen is closed.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object WhatsNewClosedEvent : AnalyticEvent(name = "close_WN_scr")
