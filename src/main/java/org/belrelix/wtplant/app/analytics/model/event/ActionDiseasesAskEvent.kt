/*
 * Defines the "action_diseasesAsk" analytics event as a closed set of singleton variants. Each
 * variant's init block writes a fixed "mode" into the shared params map, and the two result
 * variants also write a "type" that separates healthy from not healthy.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

/**
 * The private constructor means the five nested objects below are the only instances of this
 * event.
 */
sealed class ActionDiseasesAskEvent private constructor() : AnalyticEvent(name = "action_diseasesAsk") {

    data object Result : ActionDiseasesAskEvent() {
        init {
            params["mode"] = ModeResult.RESULT
            params["type"] = TypeResult.NOT_HEALTHY
        }
    }

    data object ResultHealthy : ActionDiseasesAskEvent() {
        init {
            params["mode"] = ModeResult.RESULT
            params["type"] = TypeResult.HEALTHY
        }
    }

    data object Symptom : ActionDiseasesAskEvent() {
        init {
            params["mode"] = ModeResult.SYMPTOM
        }
    }

    data object Tab : ActionDiseasesAskEvent() {
        init {
            params["mode"] = ModeResult.TAB
        }
    }

    data object Card : ActionDiseasesAskEvent() {
        init {
            params["mode"] = ModeResult.CARD
        }
    }
}
