/*
 * Parameterless singleton event named "action_share_HM", with no params of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object VacationModeActionShare : AnalyticEvent("action_share_HM")
