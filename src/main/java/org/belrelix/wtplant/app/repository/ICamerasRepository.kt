package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.Camera

import qk.f_2

interface ICamerasRepository {

    /**
     * Implementations supply the available Camera through f_2; this interface fixes only that
     * contract.
     */
    fun getAvailableCameraFlow(): f_2<Camera>
}
