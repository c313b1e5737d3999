/*
 * Defines a parameterless analytics event singleton logged under the name close_wt_alert.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object CloseWtAlertEvent : AnalyticEvent("close_wt_alert")
