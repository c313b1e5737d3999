/*
 * Parameterless singleton analytics event sent when the What's New screen is shown.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object WhatsNewShownEvent : AnalyticEvent(name = "show_WN_scr")
