/*
 * Declares suspend operations for one vacation-mode PDF: saving it from a stream (which may throw
 * IOException), reading it back, rendering its pages as preview images, and removing the related
 * files.
 */
package org.belrelix.wtplant.app.data.datasources.local.files

import java.io.File
import java.io.IOException
import java.io.InputStream
import org.belrelix.wtplant.app.data.datasources.model.VacationModePdfPagePreview

interface IVacationModeFilesLocalDataSource {

    @Throws(IOException::class)
    suspend fun saveVacationModePdfFile(bytesStream: InputStream): File?

    suspend fun getVacationModePdfFile(): File?

    suspend fun removeVacationModeFiles()

    suspend fun saveVacationModePdfFilePagesAsImages(pdfFile: File): List<VacationModePdfPagePreview>
}
