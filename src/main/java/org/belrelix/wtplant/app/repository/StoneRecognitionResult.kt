package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.Recognition

/** What the server recognized on the picture (NoContent when it found no stone). */
data class StoneRecognitionResult(val recognition: Recognition)
