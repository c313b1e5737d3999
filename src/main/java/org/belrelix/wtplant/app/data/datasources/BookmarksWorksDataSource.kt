/*
 * Enqueues bookmark sync work with WorkManager. From construction onward it watches every work
 * tagged TAG_WORK_BOOKMARKS and enqueues another sync whenever that list holds a failed work. The
 * watch lives as long as the supplied scope.
 */
package org.belrelix.wtplant.app.data.datasources

import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.workers.TAG_WORK_BOOKMARKS
import org.belrelix.wtplant.app.data.workers.bookmarks.SyncRemoteBookmarksWorker
import org.belrelix.wtplant.app.data.workers.enqueueUniqueBookmarkWorkIn

class BookmarksWorksDataSource(
    scope: CoroutineScope,
    private val workManager: WorkManager
) : IBookmarksWorksDataSource {
    init {
        // Re-run the sync whenever any bookmark work ends up failed, as for the plants works
        scope.launch(Dispatchers.IO) {
            // Each emission is the whole tagged list, so a failed work still in the list triggers
            // syncBookmarks again on every later emission; enqueueUniqueBookmarkWorkIn governs how
            // those repeats are queued.
            workManager
                .getWorkInfosByTagLiveData(TAG_WORK_BOOKMARKS)
                .asFlow()
                .map { workInfoList -> workInfoList.filter { it.state == WorkInfo.State.FAILED } }
                .filter { it.isNotEmpty() }
                .collect { syncBookmarks() }
        }
    }

    override fun syncBookmarks() {
        SyncRemoteBookmarksWorker.createWorkRequest().enqueueUniqueBookmarkWorkIn(workManager)
    }
}
