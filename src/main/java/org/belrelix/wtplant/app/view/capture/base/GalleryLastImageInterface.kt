/*
 * Contract for a last-gallery-image preview: a placeholder value and tap handling.
 */
package org.belrelix.wtplant.app.view.capture.base

interface GalleryLastImageInterface {

    val lastImagePlaceholder: Int

    fun onLastImageClicked()

}
