/*
 * Parameterless analytic event class; each instance carries only the name action_account_btn.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionAccountBtnClickedEvent : AnalyticEvent(name = "action_account_btn")
