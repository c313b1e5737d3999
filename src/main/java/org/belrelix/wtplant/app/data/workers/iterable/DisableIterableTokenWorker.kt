/*
 * Background job that runs the disable-token use case for a given user id and optional email.
 * createWorkRequest stores both in the work input data under private keys and requires a connected
 * network, and doWork reads them back. A missing user id fails the work without calling the use
 * case. Otherwise the use case's outcome maps straight to the worker's, with no retry.
 */
package org.belrelix.wtplant.app.data.workers.iterable

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import org.belrelix.wtplant.app.data.usecases.iterable.IDisableIterableTokenUseCase
import org.belrelix.wtplant.app.data.workers.setConnectedNetworkConstraints

class DisableIterableTokenWorker(
    appContext: Context,
    params: WorkerParameters,
    private val disableIterableTokenUseCase: IDisableIterableTokenUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val userId = inputData.getString(USER_ID) ?: return Result.failure()
        val userEmail = inputData.getString(USER_EMAIL)

        // takeIf keeps the flag only when it is false, so a failed use case maps to failure and a
        // successful one falls through to success.
        return disableIterableTokenUseCase(userId, userEmail).isSuccess.takeIf { !it }
            ?.let { Result.failure() } ?: Result.success()
    }

    companion object {

        private const val USER_ID = "userId"
        private const val USER_EMAIL = "userEmail"

        fun createWorkRequest(
            userId: String,
            userEmail: String?
        ): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(DisableIterableTokenWorker::class.java)
                .setInputData(workDataOf(USER_ID to userId, USER_EMAIL to userEmail))
                .setConnectedNetworkConstraints()
                .build()
        }
    }
}
