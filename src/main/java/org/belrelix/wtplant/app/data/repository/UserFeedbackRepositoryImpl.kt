/*
 * Offers two ways to submit feedback: queue it as background work on the injected WorkManager, or
 * send it at once through the remote data source and get its Result back.
 */
package org.belrelix.wtplant.app.data.repository

import androidx.work.WorkManager
import org.belrelix.wtplant.app.data.datasources.remote.feedback.IUserFeedbackRemoteDataSource
import org.belrelix.wtplant.app.data.workers.enqueueUniqueSendUserFeedbackWorkIn
import org.belrelix.wtplant.app.data.workers.feedback.SendUserFeedbackWorker
import org.belrelix.wtplant.app.repository.IUserFeedbackRepository

class UserFeedbackRepositoryImpl(
    private val workManager: WorkManager,
    private val userFeedbackRemoteDataSource: IUserFeedbackRemoteDataSource
) : IUserFeedbackRepository {

    /**
     * Returns as soon as the request is enqueued, so the caller never learns whether the send
     * succeeds.
     */
    override fun runSendUserFeedbackWork(problem: String, trackingId: String) {
        SendUserFeedbackWorker.createWorkerRequest(problem, trackingId)
            .enqueueUniqueSendUserFeedbackWorkIn(workManager)
    }

    override suspend fun sendUserFeedback(problem: String, trackingId: String): Result<Unit> {
        return userFeedbackRemoteDataSource.sendUserFeedback(problem, trackingId)
    }
}
