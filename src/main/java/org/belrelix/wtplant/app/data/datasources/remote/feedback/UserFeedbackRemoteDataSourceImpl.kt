/*
 * Fulfils the feedback contract by handing the problem text and tracking id straight to the remote
 * manager and wrapping its reply as a Result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.feedback

import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult

class UserFeedbackRemoteDataSourceImpl(
    private val remoteManager: IRemoteManager,
) : IUserFeedbackRemoteDataSource {
    override suspend fun sendUserFeedback(problem: String, trackingId: String) =
        remoteManager.sendUserFeedback(problem, trackingId).asResult()
}
