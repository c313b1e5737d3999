/*
 * Turns a stored recognition's content into one PlantResultUi per identification. Each item gets
 * the shared tracking id, server image id and health flag.
 */
package org.belrelix.wtplant.app.view.history.plant

import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult

fun Recognition.Content.toModelUi(): List<PlantResultUi> {
    // Health stays null when no diagnosis ran, so "not diagnosed" is kept apart from "unhealthy".
    val isPlantHealthy = if (diagnosing.isPlantDiagnosed) {
        diagnosing.isPlantHealthy
    } else null

    return identification.identifications.map {
        it.toModelUi(
            identification.trackingId,
            identification.serverImageId,
            isPlantHealthy
        )
    }
}

fun RecognitionResult.toModelUi(
    trackingId: String,
    serverImageId: String,
    isPlantHealthy: Boolean?
) = PlantResultUi(
    trackingId,
    serverObjectId,
    serverImageId,
    image,
    ref(),
    isPlantHealthy,
)
