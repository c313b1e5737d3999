/*
 * Either one identified object, carrying server and local image ids, or NoMatchesUi, which holds
 * no data.
 */
package org.belrelix.wtplant.app.view.results

sealed class IdentifyObjectResultUi {

    data class IdentifyObjectUi(
        val trackingId: String,
        val serverObjectId: String,
        val serverUserImageId: String?,
        val objectImageId: String?,
        val ref: String,
        val userImageId: Long,
        val isPlantHealthy: Boolean = true,
    ) : IdentifyObjectResultUi()

    data object NoMatchesUi : IdentifyObjectResultUi()
}
