/*
 * Singleton analytics event named "action_icon_btn" that carries no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionIconBtn : AnalyticEvent(name = "action_icon_btn")
