/*
 * Carries an image file path together with its minimal supported image side.
 */
package org.belrelix.wtplant.app.view.crop.model

data class CropUi(
    val filePath: String,
    val minimalSupportedImageSide: Int
)
