/*
 * Maps each of a Camera's supported resolutions to a request CameraResolution with the same width
 * and height, in the same order; empty stays empty.
 */
@file:JvmName("RecognitionRemoteDataSourceKt")

package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.app.data.datasources.model.Camera

internal fun Camera.toData(): List<RecognitionConfigRequest.CameraResolution> {
    return supportedResolutions.map {
        RecognitionConfigRequest.CameraResolution(
            width = it.width, height = it.height
        )
    }
}
