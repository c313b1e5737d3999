package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.Recognition

/** What the server recognized on the picture (NoContent when it found no plant). */
data class PlantRecognitionResult(val recognition: Recognition)
