/*
 * Implements IAutoDiagnoseAccessLocalDataSource on top of WTPlantDatabase. Each method gets the
 * autoDiagnoseAccess accessor and forwards exactly one call to it. Records are keyed by
 * TrackingTs.toKey().
 */
package org.belrelix.wtplant.app.data.datasources.local.history

import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.AutoDiagnoseAccessDb

class AutoDiagnoseAccessLocalDataSource(
    private val database: WTPlantDatabase
) : IAutoDiagnoseAccessLocalDataSource {

    /**
     * Stores the flag under trackingTs.toKey(). isAutoDiagnoseShowed builds the same key, which is
     * why a written flag can be read back for that TrackingTs.
     */
    override suspend fun autoDiagnoseShowed(trackingTs: TrackingTs, showed: Boolean) {
        database.autoDiagnoseAccess()
            .autoDiagnoseShowed(AutoDiagnoseAccessDb(trackingId = trackingTs.toKey(), autoDiagnoseShowed = showed))
    }

    override suspend fun isAutoDiagnoseShowed(trackingTs: TrackingTs): Boolean {
        return database.autoDiagnoseAccess()
            .isAutoDiagnoseShowed(trackingTs.toKey())
    }

    /**
     * Counting is done entirely by the database accessor; nothing is filtered or adjusted here.
     */
    override suspend fun diagnosingCount(): Int {
        return database.autoDiagnoseAccess()
            .diagnosingCount()
    }

}
