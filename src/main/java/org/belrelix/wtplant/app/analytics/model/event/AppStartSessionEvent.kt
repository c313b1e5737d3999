/*
 * Singleton analytics event named app_start_session, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object AppStartSessionEvent : AnalyticEvent(
    name = "app_start_session",
)
