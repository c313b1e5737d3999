/*
 * Maps SearchItem to and from the search history and top database rows and their view types. Only
 * the view types carry dynamic data. Reading a plain SearchHistoryItemDb always gives dynamicData
 * = null, and writing either row type drops dynamicData. History rows also store a timestamp
 * supplied by the caller, while top rows store none.
 */
package org.belrelix.wtplant.app.data.datasources.local.search

import org.belrelix.wtplant.app.data.datasources.local.dynamic_data.toDomain
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.database.model.SearchHistoryItemDb
import org.belrelix.wtplant.database.model.SearchHistoryItemDbView
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDb
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDbView

internal fun SearchHistoryItemDbView.toDomain() = SearchItem(
    serverObjectId = serverObjectId,
    refCommon = refCommon,
    imageSmall = imageSmall,
    dynamicData = dynamicDataDb?.toDomain(),
)

internal fun SearchHistoryItemDb.toDomain() = SearchItem(
    serverObjectId = serverObjectId,
    refCommon = refCommon,
    imageSmall = imageSmall,
    dynamicData = null,
)

/**
 * saveTimestamp is stored unchanged as loadTimeStamp, and this mapping reads no clock itself.
 */
internal fun SearchItem.toHistoryData(saveTimestamp: Long) = SearchHistoryItemDb(
    serverObjectId = serverObjectId,
    refCommon = refCommon,
    imageSmall = imageSmall,
    loadTimeStamp = saveTimestamp,
)

/**
 * Maps element by element and keeps the order, so an empty list gives an empty list.
 */
internal fun List<SearchItem>.toTopData() = this.map { it.toTopData() }

internal fun SearchTopHistoryItemDbView.toDomain() = SearchItem(
    serverObjectId = serverObjectId,
    refCommon = refCommon,
    imageSmall = imageSmall,
    dynamicData = dynamicDataDb?.toDomain(),
)

internal fun SearchItem.toTopData() = SearchTopHistoryItemDb(
    serverObjectId = serverObjectId,
    refCommon = refCommon,
    imageSmall = imageSmall,
)
