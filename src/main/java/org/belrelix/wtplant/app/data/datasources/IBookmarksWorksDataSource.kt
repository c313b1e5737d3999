package org.belrelix.wtplant.app.data.datasources

interface IBookmarksWorksDataSource {
    /**
     * Queues a sync of the bookmarks with the server.
     */
    fun syncBookmarks()
}
