/*
 * Maps a stored recognition into insect result UI models, one per identification, each carrying
 * the parent's tracking id and server image id.
 */
package org.belrelix.wtplant.app.view.history.insect

import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult

fun Recognition.Content.toModelUi(): List<InsectResultUi> {
    // An empty identifications list yields an empty list, which the screen still shows as Success
    // with no items.
    return identification.identifications.map {
        it.toModelUi(
            trackingId = identification.trackingId,
            serverImageId = identification.serverImageId
        )
    }
}

/**
 * The parent's serverImageId becomes serverUserImageId here.
 */
fun RecognitionResult.toModelUi(
    trackingId: String,
    serverImageId: String
) = InsectResultUi(
    trackingId = trackingId,
    serverObjectId = serverObjectId,
    serverUserImageId = serverImageId,
    insectImageId = image
)
