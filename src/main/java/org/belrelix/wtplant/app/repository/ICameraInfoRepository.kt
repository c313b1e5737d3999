/*
 * Publishes the back camera as a nullable StateFlow and answers synchronously whether a flash
 * light is present.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.CameraInfo

interface ICameraInfoRepository {

    val availableBackCamera: StateFlow<CameraInfo?>

    fun hasCameraFlashLight(): Boolean

}
