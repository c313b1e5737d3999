package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.StateFlow

interface ICameraInfoRepository {

    /**
     * Nullable, so collectors must handle a null camera value.
     */
    val availableBackCamera: StateFlow<String?>

    fun hasCameraFlashLight(): Boolean

}
