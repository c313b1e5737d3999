/*
 * Defines a parameterless analytics event singleton logged under the name tap_onbord_push.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object OnboardingTapPushEvent : AnalyticEvent("tap_onbord_push")
