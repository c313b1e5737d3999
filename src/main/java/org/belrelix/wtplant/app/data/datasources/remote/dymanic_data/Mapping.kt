/*
 * Builds the batch request for dynamic data from server object ids and converts each response item
 * back into DynamicData.
 */
package org.belrelix.wtplant.app.data.datasources.remote.dymanic_data

import org.belrelix.wtplant.api.request.WikiRefRequest
import org.belrelix.wtplant.api.response.ObjectTypeData
import org.belrelix.wtplant.api.response.WikiRefItemResponse
import org.belrelix.wtplant.app.data.datasources.remote.toData
import org.belrelix.wtplant.app.data.datasources.remote.toDomain
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.object_info.ObjectType

fun buildRequest(
    ids: List<String>,
    lang: Lang,
    type: ObjectType
) = WikiRefRequest(
    gids = ids.map { serverObjectId ->
        WikiRefRequest.GidItem(
            type = when (type) {
                // Mushroom ids are sent with the PLANT request type. Because this when is used as
                // a value, it must cover every ObjectType.
                ObjectType.PLANT, ObjectType.MUSHROOM -> ObjectTypeData.PLANT
                ObjectType.STONE -> ObjectTypeData.STONE
                ObjectType.INSECT -> ObjectTypeData.INSECT
            }.value,
            gid = serverObjectId
        )
    },
    lang = lang.toData()
)

/**
 * Returns null when safeRef() or id is null, so callers using mapNotNull skip such items. A
 * missing name becomes an empty string, an empty cname becomes null, and null common names are
 * filtered out.
 */
fun WikiRefItemResponse.toDomain(): DynamicData? {
    return DynamicData(
        ref = this.safeRef() ?: return null,
        serverObjectId = this.id ?: return null,
        botanicalName = this.name.orEmpty(),
        cname = this.cname.takeIf { it.isNullOrEmpty().not() },
        commonNames = this.commonNames?.filterNotNull() ?: emptyList(),
        tags = this.tags?.mapNotNull { it?.toDomain() }.orEmpty(),
        guideType = this.guide?.toDomain(),
        serverImageId = this.image
    )
}
