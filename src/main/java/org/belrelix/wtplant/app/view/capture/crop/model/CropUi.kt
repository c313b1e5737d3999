/*
 * Holds crop-screen input: a nullable image path and minimum supported side.
 */
package org.belrelix.wtplant.app.view.capture.crop.model

data class CropUi(
    val filePath: String?,
    val minimalSupportedImageSide: Int
)
