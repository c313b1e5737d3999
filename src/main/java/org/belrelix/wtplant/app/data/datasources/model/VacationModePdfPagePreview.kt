/*
 * Pairs a page preview file with its integer width and height.
 */
package org.belrelix.wtplant.app.data.datasources.model

import java.io.File

data class VacationModePdfPagePreview(
    val file: File,
    val width: Int,
    val height: Int
)
