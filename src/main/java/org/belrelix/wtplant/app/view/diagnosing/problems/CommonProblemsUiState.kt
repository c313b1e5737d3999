/*
 * Screen state for common problems: loading, or a ready list.
 */
package org.belrelix.wtplant.app.view.diagnosing.problems

sealed class CommonProblemsUiState {

    class Data(val data: List<DiseaseCommonProblemUi>) : CommonProblemsUiState()

    data object Loading : CommonProblemsUiState()
}
