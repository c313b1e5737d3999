/*
 * Defines a parameterless analytics event singleton logged under the name late_send_reaquest.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object LateSendRequest : AnalyticEvent("late_send_reaquest")
