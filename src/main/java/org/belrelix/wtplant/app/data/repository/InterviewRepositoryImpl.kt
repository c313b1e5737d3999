/*
 * Decides whether an interview prompt may be shown and records that it was shown. It also sends
 * the user's email through the support manager as a Result.
 */
package org.belrelix.wtplant.app.data.repository

import java.time.Instant
import java.util.concurrent.TimeUnit
import org.belrelix.wtplant.api.manager.ISupportRemoteManager
import org.belrelix.wtplant.app.data.datasources.local.prefs.IInterviewPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.repository.IInterviewRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.isPremium

class InterviewRepositoryImpl(
    private val supportRemoteManager: ISupportRemoteManager,
    private val interviewPrefsDataSource: IInterviewPrefsDataSource,
    private val premiumStateRepository: IPremiumStateRepository,
    private val remoteConfigRepository: IRemoteConfigRepository
): IInterviewRepository {

    /**
     * Returns true only when the remote flag is on, the user is premium, the interview was not yet
     * shown and more than 14 days have passed since the stored start timestamp.
     */
    override suspend fun canAskForInterview(): Boolean {
        if (!remoteConfigRepository.getShowInterview() || !premiumStateRepository.isPremium()) return false
        return if (!interviewPrefsDataSource.getInterviewShown()) {
            val startTimestamp = interviewPrefsDataSource.getInterviewStartTimestamp()
            // If the start timestamp was 10 days ago, now minus 14 days falls before it and the
            // result is false. If it was 15 days ago, the result is true.
            Instant.now().minusMillis(MIN_TIME_TO_SHOW).isAfter(startTimestamp)
        } else {
            false
        }
    }

    override suspend fun setInterviewWasShown() {
        interviewPrefsDataSource.setInterviewWasShown()
    }

    override suspend fun sendEmail(email: String): Result<Unit> {
        return supportRemoteManager.sendInterviewEmail(email).asResult()
    }

    companion object {

        /**
         * 14 days equals 1,209,600,000 ms.
         */
        private val MIN_TIME_TO_SHOW = TimeUnit.DAYS.toMillis(14)
    }
}
