/*
 * Represents PDF preview loading as one of three states: loading, a preview list, or an error.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2

sealed class VacationModePdfPreviewStateUi {

    data object Loading: VacationModePdfPreviewStateUi()

    data class Content(
        val previews: List<VacationModePdfPreviewUi>,
    ): VacationModePdfPreviewStateUi()
    data class Error(val throwable: Throwable): VacationModePdfPreviewStateUi()
}
