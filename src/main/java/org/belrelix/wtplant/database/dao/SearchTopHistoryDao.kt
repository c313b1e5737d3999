/*
 * Declares batch insert, an observable list of view rows and a full delete for top search history,
 * leaving the bodies to implementations.
 */
package org.belrelix.wtplant.database.dao

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDb
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDbView

internal abstract class SearchTopHistoryDao {
  public abstract suspend fun insertAll(items: List<SearchTopHistoryItemDb>): Array<Long>

  public abstract fun allUpdates(): Flow<List<SearchTopHistoryItemDbView>>

  public abstract suspend fun deleteAll()
}
