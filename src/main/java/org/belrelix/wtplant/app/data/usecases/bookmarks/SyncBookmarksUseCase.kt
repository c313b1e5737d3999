/*
 * Runs the content repository's bookmark sync on the IO dispatcher and returns its Boolean
 * unchanged.
 */
package org.belrelix.wtplant.app.data.usecases.bookmarks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.repository.IContentRepository

internal class SyncBookmarksUseCase(
    private val contentRepository: IContentRepository
) : ISyncBookmarksUseCase {

    /**
     * Callers on any dispatcher may invoke this safely.
     */
    override suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        contentRepository.syncBookmarks()
    }
}
