package org.belrelix.wtplant.app.data.datasources.remote.favorites

import org.belrelix.wtplant.api.model.YardFolderData
import org.belrelix.wtplant.api.response.YardItemResponse
import org.belrelix.wtplant.app.data.datasources.remote.toDomain
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.plant.YardItem
import timber.log.Timber

/**
 * type is taken from the response's type. A folder that can't be parsed becomes null
 * instead of failing the item.
 */
internal fun YardItemResponse.toDomain(): YardItem {
    // ref() is evaluated twice, once for refCommon and once inside DynamicData.
    return YardItem(
        id = id,
        localId = localId,
        trackingId = trackingId,
        date = date,
        userImageId = userImageId,
        objectImageId = objectImageId,
        objectId = objectId,
        type = type,
        customName = customName,
        refCommon = ref(),
        dynamicData = extractDynamicData(),
        folder = safeGetYardFolderData(folder)?.toDomain()
    )
}

private fun YardItemResponse.extractDynamicData(): DynamicData {
    // An empty common name becomes null, null lists become empty, and null entries, or tags whose
    // conversion gives null, are dropped.
    return DynamicData(
        ref = ref(),
        serverObjectId = objectId,
        botanicalName = name,
        cname = commonName.takeUnless { it.isNullOrEmpty() },
        commonNames = commonNames?.filterNotNull() ?: emptyList(),
        tags = tags?.mapNotNull { it?.toDomain() } ?: emptyList(),
        guideType = guide?.toDomain(),
        serverImageId = objectImageId
    )
}

/**
 * Matching ignores case because uppercase() is locale-independent. A null folder returns null
 * early without logging; an unknown name makes valueOf throw, which is logged before returning
 * null.
 */
private fun safeGetYardFolderData(folder: String?): YardFolderData? {
    return try {
        YardFolderData.valueOf(folder?.uppercase() ?: return null)
    } catch (ex: IllegalArgumentException) {
        Timber.tag("FavoritesRemoteDataSource").e(ex, "Trying parse folder=$folder to YardFolderData")
        null
    }
}
