/*
 * Looks up the last image file by passing the call to the local files data source, returning its
 * nullable result unchanged.
 */
package org.belrelix.wtplant.app.view.support

import java.io.File
import org.belrelix.wtplant.app.data.datasources.local.files.IFilesLocalDataSource

class GalleryImageProvider(
    private val filesLocalDataSource: IFilesLocalDataSource
) : IGalleryImageProvider {

    override fun getLastImageFile(): File? {
        return filesLocalDataSource.getLastCreatedExternalImageFile()
    }
}
