/*
 * Builds the analytics event for the disease result screen, always named "show_diseaseResult_scr".
 * Each subtype sets "mode" and "type" in its init block. Result and ResultHealthy also add "neuro"
 * through toData.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.app.data.model.MlId

sealed class ShowDiseaseResultEvent : AnalyticEvent("show_diseaseResult_scr") {

    class Result(val mlId: MlId?) : ShowDiseaseResultEvent() {
        init {
            params["mode"] = ModeResult.RESULT
            params["type"] = TypeResult.NOT_HEALTHY
            // A null mlId leaves the "neuro" key out entirely rather than storing a null value.
            if (mlId != null) {
                params["neuro"] = mlId.toData()
            }
        }
    }

    class ResultHealthy(val mlId: MlId?) : ShowDiseaseResultEvent() {
        init {
            params["mode"] = ModeResult.RESULT
            params["type"] = TypeResult.HEALTHY
            if (mlId != null) {
                params["neuro"] = mlId.toData()
            }
        }
    }

    /**
     * As an object, its init runs once, on first access, so these params are set a single time and
     * shared by every use.
     */
    data object Carousel : ShowDiseaseResultEvent() {
        init {
            params["mode"] = ModeResult.CAROUSEL
            params["type"] = TypeResult.NOT_HEALTHY
        }
    }

    data object History : ShowDiseaseResultEvent() {
        init {
            params["mode"] = ModeResult.HISTORY
            params["type"] = TypeResult.NOT_HEALTHY
        }
    }

    data object HistoryHealthy : ShowDiseaseResultEvent() {
        init {
            params["mode"] = ModeResult.HISTORY
            params["type"] = TypeResult.HEALTHY
        }
    }

    /**
     * This when has no else branch, so any new MlId value must get a string here before the code
     * compiles.
     */
    fun MlId.toData(): String = when (this) {
        MlId.PLANT_ID -> "plant.id"
        MlId.AIBY -> "aiby"
    }

}
