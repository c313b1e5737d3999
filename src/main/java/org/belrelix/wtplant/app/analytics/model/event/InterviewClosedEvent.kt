/*
 * Defines a parameterless analytics event singleton logged under the name close_inter_popup.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object InterviewClosedEvent : AnalyticEvent("close_inter_popup")
