/*
 * Image sizes a caller can ask for when loading an ImageSource.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

enum class ImageSizeUi {
    BIG, MIDDLE
}
