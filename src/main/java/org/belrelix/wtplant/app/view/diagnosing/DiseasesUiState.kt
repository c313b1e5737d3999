/*
 * Models the diagnosing tab list as either Loading or loaded Data.
 */
package org.belrelix.wtplant.app.view.diagnosing

sealed class DiseasesUiState {

    data object Loading : DiseasesUiState()

    class Data(val data: List<DiseaseShortArticleUi>) : DiseasesUiState()

}
