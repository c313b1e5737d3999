/*
 * Reports back-camera availability and camera preferences by wrapping a camera info repository and
 * a prefs data source. The back-camera flow maps a nullable camera info to Available or
 * NotAvailable and shares the result as a StateFlow in the given scope. The other methods delegate
 * directly.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.data.datasources.local.prefs.ICameraPrefsDataSource
import org.belrelix.wtplant.app.repository.ICameraInfoRepository

class CameraInteractor(
    private val scope: CoroutineScope,
    private val cameraInfoRepository: ICameraInfoRepository,
    private val cameraPrefsDataSource: ICameraPrefsDataSource
) : ICameraInteractor {

    /**
     * Shared eagerly, so collection starts at construction; null means the repository has not
     * emitted yet, which differs from NotAvailable.
     */
    override val backCameraInfo: StateFlow<ICameraInteractor.BackCameraInfo?> =
        cameraInfoRepository.availableBackCamera
            .map { info ->
                if (info != null) {
                    ICameraInteractor.BackCameraInfo.Available(info)
                } else {
                    ICameraInteractor.BackCameraInfo.NotAvailable
                }
            }
            .stateIn(
                scope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )


    override fun hasCameraFlashLight(): Boolean =
        cameraInfoRepository.hasCameraFlashLight()

    override suspend fun isCaptureSizeLessThan960(): Boolean =
        cameraPrefsDataSource.isCaptureSizeLessThan960()

    override suspend fun getOpenedCameraCounter(): Int =
        cameraPrefsDataSource.getOpenedCameraCounter()

    /**
     * Pairs with getOpenedCameraCounter; both read and write the same prefs data source.
     */
    override suspend fun incrementOpenedCameraCounter() {
        cameraPrefsDataSource.incrementOpenedCameraCounter()
    }
}
