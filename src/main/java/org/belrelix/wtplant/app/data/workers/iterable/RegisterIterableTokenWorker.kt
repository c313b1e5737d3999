/*
 * Runs the register-token use case once, only when the network is connected, and maps its result
 * straight to the worker's result with no retry.
 */
package org.belrelix.wtplant.app.data.workers.iterable

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import org.belrelix.wtplant.app.data.usecases.iterable.IRegisterIterableTokenUseCase
import org.belrelix.wtplant.app.data.workers.setConnectedNetworkConstraints

class RegisterIterableTokenWorker(
    appContext: Context,
    params: WorkerParameters,
    private val registerIterableTokenUseCase: IRegisterIterableTokenUseCase
) : CoroutineWorker(appContext, params) {

    /**
     * takeIf keeps the result only when it failed, so failure gives Result.failure() and success
     * gives Result.success().
     */
    override suspend fun doWork(): Result = registerIterableTokenUseCase().takeIf { it.isFailure }
        ?.let { Result.failure() } ?: Result.success()

    companion object {
        fun createWorkRequest(): OneTimeWorkRequest = OneTimeWorkRequest
            .Builder(RegisterIterableTokenWorker::class.java)
            .setConnectedNetworkConstraints()
            .build()
    }
}
