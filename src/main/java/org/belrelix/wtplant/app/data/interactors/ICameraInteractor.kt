/*
 * Exposes back-camera info as a nullable StateFlow with a separate NotAvailable case, checks for
 * capture size and flash, and a suspending counter of camera openings with an increment call.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.CameraInfo

interface ICameraInteractor {
    val backCameraInfo: StateFlow<BackCameraInfo?>
    suspend fun isCaptureSizeLessThan960(): Boolean
    fun hasCameraFlashLight(): Boolean
    suspend fun getOpenedCameraCounter(): Int
    suspend fun incrementOpenedCameraCounter()

    sealed class BackCameraInfo {
        data class Available(val camera: CameraInfo) : BackCameraInfo()
        data object NotAvailable : BackCameraInfo()
    }
}
