/*
 * Publishes the first back-facing camera as a StateFlow, loaded once from the local data source,
 * and passes the flash-light check straight to that source.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.belrelix.wtplant.app.data.datasources.ICameraInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.CameraInfo
import org.belrelix.wtplant.app.repository.ICameraInfoRepository

import timber.log.Timber

class CameraInfoRepositoryImpl(
    scope: CoroutineScope,
    private val cameraLocalDataSource: ICameraInfoLocalDataSource,
) : ICameraInfoRepository {
    /**
     * Started eagerly in the given scope, so the lookup runs once when the repository is built;
     * the value is null until then and never refreshes.
     */
    override val availableBackCamera: StateFlow<CameraInfo?> =
        flow {
            val camerasInfo = cameraLocalDataSource.getCamerasInfo()
            Timber.d("camerasInfo=$camerasInfo")
            emit(camerasInfo)
        }.map {
            // Takes the first listed back camera, so an empty list gives null.
            it.back.firstOrNull()
        }.stateIn(scope, started = SharingStarted.Eagerly, null)

    override fun hasCameraFlashLight(): Boolean =
        cameraLocalDataSource.hasCameraFlashLight()
}
