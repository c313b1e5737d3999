/*
 * Groups optional resize and compression parameters with a required integer quality.
 */
package org.belrelix.wtplant.app.view.util

import org.belrelix.wtplant.app.data.model.image.CompressionParams

data class ImageTransformationParams(
    val resizeParams: SizeParams?,
    val compressionParams: CompressionParams?,
    val quality: Int
)
