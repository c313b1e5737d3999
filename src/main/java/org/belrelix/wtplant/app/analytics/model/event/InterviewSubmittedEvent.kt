/*
 * Defines a parameterless analytics event singleton logged under the name submit_inter_popup.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object InterviewSubmittedEvent : AnalyticEvent("submit_inter_popup")
