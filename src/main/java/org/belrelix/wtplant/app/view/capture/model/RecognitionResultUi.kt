/*
 * Describes one recognition match for display, with server identifiers, names, an image and
 * references.
 */
package org.belrelix.wtplant.app.view.capture.model

import org.belrelix.wtplant.app.view.util.ImageUi

data class RecognitionResultUi(
    val id: Long = 0,
    val trackingId: String?,
    val serverImageId: String?,
    val serverId: String?,
    val name: String?,
    val commonNames: List<String>?,
    val image: ImageUi?,
    val ref: String?,
    val ref2: String?,
)
