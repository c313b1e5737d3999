/*
 * Screen states for disease info: loading, a list of results, or nothing found.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.model

sealed class DiseaseInfoUiState {
    data object Loading : DiseaseInfoUiState()
    data class Content(val data: List<DiseaseInfoUi>): DiseaseInfoUiState()
    data object NotFoundError : DiseaseInfoUiState()
}
