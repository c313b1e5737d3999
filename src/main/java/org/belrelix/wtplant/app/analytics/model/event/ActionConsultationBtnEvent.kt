/*
 * Analytic event action_consultation_btn that always records mode and records consultant only when
 * it is not null.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionConsultationBtnEvent(
    mode: String,
    consultant: String?,
) : AnalyticEvent(name = "action_consultation_btn") {

    companion object {
        // region [Parameter Names]
        private const val ARG_MODE = "mode"
        private const val ARG_CONSULTANT = "consultant"
        // endregion
    }

    init {
        params[ARG_MODE] = mode
        // A null consultant leaves the key absent instead of storing any placeholder value.
        consultant?.let { params[ARG_CONSULTANT] = it }
    }
}
