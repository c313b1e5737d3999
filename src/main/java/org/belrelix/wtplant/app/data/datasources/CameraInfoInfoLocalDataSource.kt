/*
 * Builds a CamerasInfo split into front and back lists, where each camera carries its JPEG sizes
 * sorted largest first; it also reports whether the device declares the flash feature.
 */
package org.belrelix.wtplant.app.data.datasources

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import org.belrelix.wtplant.app.data.datasources.model.CameraInfo
import org.belrelix.wtplant.app.data.datasources.model.CamerasInfo

/**
 * Reads the device's cameras and their JPEG output sizes from camera2.
 */
class CameraInfoInfoLocalDataSource(
    private val context: Context
) : ICameraInfoLocalDataSource {

    override suspend fun getCamerasInfo(): CamerasInfo {
        val cameraManager = context.getSystemService(CameraManager::class.java)
        // A null CameraManager yields an empty id list, so the !! inside the lambda runs only when
        // the manager exists.
        val cameras = cameraManager?.cameraIdList.orEmpty().mapNotNull { id ->
            val characteristics = cameraManager!!.getCameraCharacteristics(id)
            // Cameras whose lens facing is neither front nor back (external or unreported) are
            // dropped.
            val type = when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                CameraCharacteristics.LENS_FACING_FRONT -> CameraInfo.CameraType.FRONT
                CameraCharacteristics.LENS_FACING_BACK -> CameraInfo.CameraType.BACK
                else -> return@mapNotNull null
            }
            // Sizes are ordered by pixel count, largest first; for example, 4000x3000 (12,000,000
            // pixels) comes before 1920x1080 (2,073,600 pixels).
            val resolutions = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?.getOutputSizes(ImageFormat.JPEG).orEmpty()
                .map { CameraInfo.CameraResolution(it.width, it.height) }
                .sortedByDescending { it.width * it.height }
            // Cameras with no JPEG size are skipped, so first() and last() below cannot throw on
            // an empty list.
            if (resolutions.isEmpty()) return@mapNotNull null
            // Passes the largest size and the smallest size after the full list.
            CameraInfo(type, resolutions, resolutions.first(), resolutions.last())
        }
        return CamerasInfo(
            front = cameras.filter { it.type == CameraInfo.CameraType.FRONT },
            back = cameras.filter { it.type == CameraInfo.CameraType.BACK },
        )
    }

    override fun hasCameraFlashLight(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}
