/*
 * Singleton analytic event named action_close_diagnosing, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionCloseDiagnosing : AnalyticEvent(name = "action_close_diagnosing")
