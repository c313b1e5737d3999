/*
 * Models the diagnosing-history screen state as either Loading or History with its items. Because
 * the class is sealed, a when over it covers every case without an else branch.
 */
package org.belrelix.wtplant.app.view.history.diagnosing

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class DiagnosingHistoryUi {

    data object Loading : DiagnosingHistoryUi()

    data class History(
        val listDiagnosing: List<DiagnosingItemUi>
    ) : DiagnosingHistoryUi()

    data class DiagnosingItemUi(
        val id: String,
        val name: TextUi,
        val time: TextUi,
        val image: ImageUi
    )
}
