/*
 * Syncs bookmarks with the remote side in a background worker, through a tagged work request that
 * runs only once the network is connected.
 */
package org.belrelix.wtplant.app.data.workers.bookmarks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.data.usecases.bookmarks.ISyncBookmarksUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class SyncRemoteBookmarksWorker(
    appContext: Context,
    params: WorkerParameters,
    private val syncBookmarksUseCase: ISyncBookmarksUseCase,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = when {
        // The use case's Boolean decides the outcome: false fails the work with no retry.
        syncBookmarksUseCase() -> Result.success()
        else -> Result.failure()
    }

    companion object {

        fun createWorkRequest(): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<SyncRemoteBookmarksWorker>()
                .setNetworkConstraints()
                .addTag("bookmarks_sync_work")
                .build()
    }
}
