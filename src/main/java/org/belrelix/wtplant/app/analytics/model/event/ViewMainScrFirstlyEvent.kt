/*
 * Singleton analytics event sent under the name View_mainscr_firstly, adding no parameters itself.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ViewMainScrFirstlyEvent : AnalyticEvent("View_mainscr_firstly")
