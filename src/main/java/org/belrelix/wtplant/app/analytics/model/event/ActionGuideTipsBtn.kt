/*
 * Singleton analytics event named "action_guideTips_btn" that carries no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionGuideTipsBtn : AnalyticEvent(name = "action_guideTips_btn")
