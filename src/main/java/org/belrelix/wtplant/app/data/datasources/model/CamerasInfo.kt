/*
 * Groups camera descriptions by facing direction and renders them as text that shows only each
 * camera's supported resolutions.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class CamerasInfo(
    val front: List<CameraInfo>,
    val back: List<CameraInfo>
) {
    override fun toString(): String {
        // Each map yields a Kotlin list, so the output wraps the newline-prefixed resolutions in
        // brackets and commas, and leaves out type and max/min sizes.
        return "front = ${
            front.map {
                "\n${
                    it.supportedResolutions.map { cameraResolution ->
                        "\n$cameraResolution"
                    }
                }"
            }
        } \n" + "back = ${
            back.map {
                "\n${
                    it.supportedResolutions.map { cameraResolution ->
                        "\n$cameraResolution"
                    }
                }"
            }
        } \n"
    }
}
