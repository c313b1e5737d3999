/*
 * Singleton analytics event named action_terms_btn, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionTermsBtnEvent : AnalyticEvent(
    name = "action_terms_btn"
)
