/*
 * Exposes a single Int, the minimal supported image side.
 */
package org.belrelix.wtplant.app.data.interactors

interface ISupportedImageSideProvider {
    val minimalSupportedImageSide: Int
}
