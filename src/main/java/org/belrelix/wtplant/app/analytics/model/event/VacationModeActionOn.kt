/*
 * Parameterless singleton event named "action_HM", with no params of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object VacationModeActionOn : AnalyticEvent("action_HM")
