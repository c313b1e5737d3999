/*
 * Maps recognition content to one UI item per identification result, giving every item the
 * content's tracking id and server image id along with that result's own object id and image.
 */
package org.belrelix.wtplant.app.view.history.mushroom

import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult

/* Domain to Ui -> */

fun Recognition.Content.toModelUi(): List<MushroomResultUi> = identification
    .run { identifications.map { it.toModelUi(trackingId, serverImageId) } }

fun RecognitionResult.toModelUi(trackingId: String, serverImageId: String) = MushroomResultUi(
    trackingId = trackingId,
    serverObjectId = serverObjectId,
    serverUserImageId = serverImageId,
    plantImageId = image,
)
