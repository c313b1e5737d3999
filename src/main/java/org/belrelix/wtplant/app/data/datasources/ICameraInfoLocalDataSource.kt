/*
 * Gives the device's front and back cameras with their JPEG sizes, plus whether a flash is
 * present.
 */
package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.app.data.datasources.model.CamerasInfo

interface ICameraInfoLocalDataSource {
    suspend fun getCamerasInfo(): CamerasInfo
    fun hasCameraFlashLight(): Boolean
}
