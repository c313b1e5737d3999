/*
 * Target image side length, with upscale defaulting to false.
 */
package org.belrelix.wtplant.app.data.model.image

data class SizeParams(
    val imageSide: Int,
    val upscale: Boolean = false
)
