/*
 * Combines the selected language, remote search calls, local storage of recent and top searches,
 * and the object repository into search operations. Each remote query reads the selected language
 * first and returns a failure early if the remote call fails. Otherwise it pushes any dynamic data
 * carried by the results into the object repository before returning the items. The two flows are
 * taken from the local source once, at construction.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.local.search.ISearchLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.datasources.remote.search.ISearchRemoteDataSource
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.data.model.isEmpty
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.ISearchRepository

class SearchRepositoryImpl(
    private val langRepository: ILangRepository,
    private val objectRepository: IObjectRepository,
    private val searchRemoteDataSource: ISearchRemoteDataSource,
    private val searchLocalDataSource: ISearchLocalDataSource
): ISearchRepository {

    override val topHotUpdates: Flow<List<SearchItem>> = searchLocalDataSource.searchItemsTopUpdates()
    override val recentsUpdates: Flow<List<SearchItem>> = searchLocalDataSource.searchItemsUpdates()

    override suspend fun deleteSearchItemRecent(item: SearchItem) {
        searchLocalDataSource.deleteSearchItem(item)
    }

    override suspend fun getSearchResultsCount(searchFilters: SearchFilters): Result<Int> {
        // Empty filters short-circuit to a count of zero without a language lookup or a network
        // call.
        if (searchFilters.isEmpty) return Result.success(0)
        val searchLang = langRepository.getSelectedLang()
        return searchRemoteDataSource.getSearchResultsCount(searchFilters, searchLang)
    }

    override suspend fun query(
        searchFilters: SearchFilters,
        pageNumber: Int,
        pageSize: Int
    ): Result<List<SearchItem>> {
        val searchingLang = langRepository.getSelectedLang()

        val searchItems = searchRemoteDataSource
            .search(searchFilters, pageNumber, pageSize, searchingLang)
            .getOrElse {
                // The non-local return leaves query with the remote error, so no dynamic data is
                // updated on failure.
                return Result.failure(it)
            }

        // Items without dynamic data are skipped; for example, three results with one null
        // dynamicData pass two entries on.
        val dynamicData = searchItems.mapNotNull { it.dynamicData }
        objectRepository.updateDynamicData(dynamicData)

        return Result.success(searchItems)
    }

    override suspend fun query(
        query: String,
        pageNumber: Int,
        pageSize: Int,
        guide: GuideType?
    ): Result<List<SearchItem>> {
        val searchingLang = langRepository.getSelectedLang()
        // A non-null guide selects the guide-scoped search overload; with a null guide, the
        // general search runs instead.
        val searchItems =
            (guide?.let {
                searchRemoteDataSource.search(query, pageNumber, pageSize, it, searchingLang)
            } ?: run {
                searchRemoteDataSource.search(query, pageNumber, pageSize, searchingLang)
            })
            .getOrElse { throwable ->
                return Result.failure(throwable)
            }

        val dynamicData = searchItems.mapNotNull { it.dynamicData }
        objectRepository.updateDynamicData(dynamicData)

        return Result.success(searchItems)
    }

    override suspend fun saveSearchItemRecent(item: SearchItem) {
        searchLocalDataSource.saveSearchItem(item)
    }

    override suspend fun updateRecents(): Result<Unit> {
        val recent = searchLocalDataSource.searchItems()
        // Converting to a set drops duplicate server ids before the refresh, and every id is
        // refreshed as a plant.
        val serverObjectIds = recent.map { it.serverObjectId }.toSet()
        return objectRepository.updateDynamicDataByObjectIds(
            serverObjectIds,
            ObjectType.PLANT
        )
    }

    override suspend fun updateTopHot(): Result<Unit> {
        val searchingLang = langRepository.getSelectedLang()
        val topHot = searchRemoteDataSource.getTopSearchItems(searchingLang).getOrElse {
            return Result.failure(it)
        }
        val dynamicData = topHot.mapNotNull { it.dynamicData }
        objectRepository.updateDynamicData(dynamicData)
        // Top items are stored locally only after the remote fetch succeeds and dynamic data is
        // updated, so a failed fetch leaves the stored list untouched.
        searchLocalDataSource.insertSearchItemsTop(topHot)
        return Result.success(Unit)
    }
}
