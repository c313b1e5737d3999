/*
 * Turns a stored recognition into a list of UI items, one per identification result, in the same
 * order. Each item copies the parent's tracking id and server image id next to its own object id
 * and image.
 */
package org.belrelix.wtplant.app.view.history.stone

import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult

fun Recognition.Content.toModelUi(): List<StoneResultUi> =
    identification.identifications.map {
        it.toModelUi(identification.trackingId, identification.serverImageId)
    }

/**
 * The caller supplies trackingId and serverImageId because a single result does not carry them.
 */
fun RecognitionResult.toModelUi(trackingId: String, serverImageId: String): StoneResultUi =
    StoneResultUi(
        trackingId = trackingId,
        serverObjectId = serverObjectId,
        serverUserImageId = serverImageId,
        stoneImageId = image,
    )
