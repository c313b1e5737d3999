/*
 * Runs the sync use case in the background and retries it on failure. createWorkRequest tags the
 * request with TAG so it can be found by that tag. It also requires a connected network and sets
 * exponential backoff starting at 30 seconds. doWork limits how many times a failed sync is
 * retried.
 */
package org.belrelix.wtplant.app.data.workers.iterable

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import java.time.Duration

import org.belrelix.wtplant.app.data.usecases.iterable.ISyncIterableDataUseCase
import org.belrelix.wtplant.app.data.workers.setConnectedNetworkConstraints

/**
 * Worker for synchronization of iterable data
 */
class SyncIterableDataWorker(
    appContext: Context,
    private val params: WorkerParameters,
    private val syncIterableDataUseCase: ISyncIterableDataUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        syncIterableDataUseCase().getOrElse {
            // runAttemptCount starts at 0, so runs 0 through 9 retry and the eleventh run, with
            // count 10, returns failure. The backoff delays double from 30 s: 30, 60, 120 and so
            // on.
            return if (params.runAttemptCount < MAX_REPEAT_COUNT) Result.retry() else Result.failure()
        }
        return Result.success()
    }

    companion object {
        const val TAG = "SyncIterableDataWorker"
        private const val MAX_REPEAT_COUNT = 10

        fun createWorkRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(SyncIterableDataWorker::class.java)
                .addTag(TAG)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofSeconds(30))
                .setConnectedNetworkConstraints()
                .build()
        }
    }
}
