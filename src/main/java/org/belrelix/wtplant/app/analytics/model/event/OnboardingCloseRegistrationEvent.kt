/*
 * Defines a parameterless analytics event singleton logged under the name action_close_reg.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object OnboardingCloseRegistrationEvent : AnalyticEvent("action_close_reg")
