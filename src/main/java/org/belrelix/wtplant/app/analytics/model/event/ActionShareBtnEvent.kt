/*
 * Singleton share event named action_share_btn, without the from parameter that ActionShareBtn
 * adds.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionShareBtnEvent : AnalyticEvent(
    name = "action_share_btn"
)
