/*
 * Immutable snapshot of the dialog's state; the defaults describe an idle dialog with no pending
 * result.
 */
package org.belrelix.wtplant.app.view.dialog.vacationmode.info

import org.belrelix.wtplant.app.view.util.TextUi
import java.io.File

data class VacationModeInfoStateUi(
    val description: TextUi = TextUi.NoText,
    val isPdfDownloading: Boolean = false,
    val pdfFileToOpen: Result<File>? = null,
    val needDismiss: Boolean = false
)
