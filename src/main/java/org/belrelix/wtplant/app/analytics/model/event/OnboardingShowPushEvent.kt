/*
 * Defines a parameterless analytics event singleton logged under the name show_onbord_push.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object OnboardingShowPushEvent : AnalyticEvent("show_onbord_push")
