/*
 * Defines a parameterless analytics event singleton logged under the name geo_alert_success.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object GeoAlertSuccessEvent : AnalyticEvent("geo_alert_success")
