package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.Camera

import kotlinx.coroutines.flow.Flow

interface ICamerasRepository {

    /**
     * Implementations supply the available Camera through Flow; this interface fixes only that
     * contract.
     */
    fun getAvailableCameraFlow(): Flow<Camera>
}
