/*
 * Combines the target size, output format and compression quality for one image.
 */
package org.belrelix.wtplant.app.data.model.image

data class ImageCropCompressParams(
    val resizeParams: SizeParams,
    val compressionParams: CompressionParams,
    val quality: Int
)
