/*
 * Local storage contract for search items, kept as a history set and a separate "top" set. Each
 * set can be read once or collected as a Flow, and the top set is written as a whole list.
 */
package org.belrelix.wtplant.app.data.datasources.local.search

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.SearchItem

interface ISearchLocalDataSource {

    suspend fun searchItems(): List<SearchItem>

    fun searchItemsUpdates(): Flow<List<SearchItem>>

    fun searchItemsTopUpdates(): Flow<List<SearchItem>>

    suspend fun saveSearchItem(item: SearchItem)

    suspend fun deleteSearchItem(item: SearchItem)

    suspend fun insertSearchItemsTop(list: List<SearchItem>)

}
