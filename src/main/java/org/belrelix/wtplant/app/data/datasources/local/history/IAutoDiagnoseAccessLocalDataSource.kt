/*
 * Declares a per-TrackingTs flag for whether auto-diagnosis was shown, plus a count of
 * diagnosings.
 */
package org.belrelix.wtplant.app.data.datasources.local.history

import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IAutoDiagnoseAccessLocalDataSource {

    suspend fun autoDiagnoseShowed(trackingTs: TrackingTs, showed: Boolean)

    suspend fun isAutoDiagnoseShowed(trackingTs: TrackingTs): Boolean

    suspend fun diagnosingCount(): Int
}
