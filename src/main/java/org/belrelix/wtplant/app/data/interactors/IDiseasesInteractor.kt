/*
 * Exposes disease data as a state flow of Loading, Loaded or Error results.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.Diseases

interface IDiseasesInteractor {
    /**
     * Typed as nullable, so subscribers must handle null besides the three result cases.
     */
    val diseasesUpdates: StateFlow<DiseasesResult?>

    fun init()

    sealed class DiseasesResult {
        data object Loading: DiseasesResult()
        data class Loaded (val diseases: Diseases): DiseasesResult()
        data class Error (val error: Throwable?) : DiseasesResult()
    }
}
