/*
 * Models a diagnosis result for the UI as four sealed cases with identical fields, so callers read
 * items and mlId directly, and an exhaustive when must cover all four cases.
 */
package org.belrelix.wtplant.app.view.results

import org.belrelix.wtplant.app.data.model.MlId

sealed class DiagnosingResultUi {

    abstract val items: List<DiagnosingItemUi>
    /**
     * Nullable in every case, so readers must handle a result that has no MlId.
     */
    abstract val mlId: MlId?

    data class PlantHealthy(override val mlId: MlId?, override val items: List<DiagnosingItemUi>) :
        DiagnosingResultUi()

    data class Symptom(override val mlId: MlId?, override val items: List<DiagnosingItemUi>) :
        DiagnosingResultUi()

    data class PlantDiseased(override val mlId: MlId?, override val items: List<DiagnosingItemUi>) :
        DiagnosingResultUi()

    data class NeedUpdateForDiagnose(
        override val mlId: MlId?,
        override val items: List<DiagnosingItemUi>
    ) : DiagnosingResultUi()
}
