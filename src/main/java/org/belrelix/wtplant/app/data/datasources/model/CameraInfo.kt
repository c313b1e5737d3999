/*
 * Describes one camera by its facing direction and the width-height sizes it offers, with the
 * direction enum and size type nested inside.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class CameraInfo(
    val type: CameraType,
    val supportedResolutions: List<CameraResolution>,
    val maxResolution: CameraResolution,
    val minResolution: CameraResolution,
){
    enum class CameraType {
        FRONT, BACK
    }
    data class CameraResolution(
        val width: Int,
        val height: Int
    )
}
