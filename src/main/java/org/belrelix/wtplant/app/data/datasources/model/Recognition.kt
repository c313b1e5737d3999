/*
 * Models a recognition outcome as either a field-less singleton for no content, or content
 * bundling results, category, diagnosing flag and an optional ML id.
 */
package org.belrelix.wtplant.app.data.datasources.model

import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.MlId

sealed class Recognition {
    data object NoContent : Recognition()

    /**
     * The data from the first identification defaults to null, so callers may omit it.
     */
    data class Content(
        val identification: IdentificationResult,
        val diagnosing: DiagnosingResult,
        val category: Category,
        val isDiagnosing: Boolean,
        val mlId: MlId?,
        val dynamicDataByFirstIdentification: DynamicData? = null,
    ) : Recognition()
}
