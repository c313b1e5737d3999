/*
 * Bundles a PDF file reference with a list of its page previews.
 */
package org.belrelix.wtplant.app.data.model

import java.io.File
import org.belrelix.wtplant.app.data.datasources.model.VacationModePdfPagePreview

data class VacationModePdf(
    val pdfFile: File,
    val pdfPagesPreviews: List<VacationModePdfPagePreview>
)
