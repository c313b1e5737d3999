package org.belrelix.wtplant.database.model

/**
 * Crop rectangle of a stored image, in pixels of the original image.
 */
data class CaptureCropRegion(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
