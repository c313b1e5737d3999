/*
 * Chooses whether the gallery picker accepts one image or several.
 */
package org.belrelix.wtplant.app.view.capture.base

enum class GalleryInputMode {
    SINGLE, MULTIPLE
}
