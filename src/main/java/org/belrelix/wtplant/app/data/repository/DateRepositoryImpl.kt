/*
 * Answers date and time queries by passing each one on to an injected collaborator. The local data
 * source gives the current date, time and local UTC clock. The trusted source gives the trusted
 * date-time, and the manager owns date-state and its update cycle. Tracking timestamps come from
 * the remote source first and fall back to the local clock.
 */
package org.belrelix.wtplant.app.data.repository

import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar

import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.ITrustedDateTimeLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.datasources.remote.IDateRemoteDataSource
import org.belrelix.wtplant.app.managers.IDateManager
import org.belrelix.wtplant.app.repository.IDateRepository

class DateRepositoryImpl(
    private val dateLocalDataSource: IDateLocalDataSource,
    private val trustedDateTimeLocalDataSource: ITrustedDateTimeLocalDataSource,
    private val dateRemoteDataSource: IDateRemoteDataSource,
    private val dateManager: IDateManager
) : IDateRepository {

    override val currentDate: LocalDate
        get() = dateLocalDataSource.currentDate
    override val currentTime: LocalTime
        get() = dateLocalDataSource.currentTime

    override suspend fun getCurrentTrustedDateTime(): Calendar? {
        return trustedDateTimeLocalDataSource.getCurrentTrustedDateTime()
    }

    /**
     * A delegated property reference, so each read goes to the manager's current dateState rather
     * than a copy taken at construction.
     */
    override val dateState by dateManager::dateState

    /**
     * A remote value of exactly -1 means no remote timestamp, and it is replaced by local UTC
     * milliseconds. Any other value, even another negative one, is wrapped unchanged.
     */
    override suspend fun getTsUtc(): TrackingTs {
        return dateRemoteDataSource
            .getRemoteTimestamp()
            .let { if (it == -1L) dateLocalDataSource.getTimeUtcMs() else it }
            .let(::TrackingTs)
    }

    override fun startDateStateUpdates() {
        dateManager.startDateStateUpdates()
    }

    override fun stopDateStateUpdates() {
        dateManager.stopDateStateUpdates()
    }
}
