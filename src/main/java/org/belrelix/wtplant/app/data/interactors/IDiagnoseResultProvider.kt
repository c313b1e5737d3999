/*
 * Extends the shared recognition-result contract with auto-diagnosis checks and marks per tracking
 * timestamp, plus suspend processing of a diagnosis result.
 */
package org.belrelix.wtplant.app.data.interactors

import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IDiagnoseResultProvider : IResultRecognitionFunction {
    suspend fun isAutoDiagnoseShowed(trackingTs: TrackingTs): Boolean
    suspend fun hasFreeAutoDiagnose(): Boolean
    suspend fun autoDiagnoseShowed(trackingTs: TrackingTs)
    suspend fun processDiagnosingResult(gotReward: Boolean = false)
}
