/*
 * Parameterless singleton event named "view_account_scr", with no params of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ViewAccountScrEvent : AnalyticEvent("view_account_scr")
