/*
 * Declares a single lookup for the last image file, which may be null.
 */
package org.belrelix.wtplant.app.view.support

import java.io.File

interface IGalleryImageProvider {
    fun getLastImageFile(): File?
}
