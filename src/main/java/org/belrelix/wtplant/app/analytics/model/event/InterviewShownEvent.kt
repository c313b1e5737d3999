/*
 * Defines a parameterless analytics event singleton logged under the name show_inter_popup.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object InterviewShownEvent : AnalyticEvent("show_inter_popup")
