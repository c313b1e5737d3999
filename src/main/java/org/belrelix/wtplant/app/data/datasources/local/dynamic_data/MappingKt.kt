@file:JvmName("MappingKt")

package org.belrelix.wtplant.app.data.datasources.local.dynamic_data

import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.local.toDomain
import org.belrelix.wtplant.app.data.datasources.model.content.Tag
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.database.model.DynamicDataDb
import org.belrelix.wtplant.database.model.TagDb

fun DynamicDataDb.toDomain(serverObjectId: String?): DynamicData? {
    return serverObjectId?.let {
        DynamicData(
            ref = ref,
            serverObjectId = serverObjectId,
            commonNames = commonNames,
            cname = cname,
            tags = tags.map { tagDb -> tagDb.toDomain() },
            botanicalName = botanicalName,
            guideType = guide?.toDomain(),
            serverImageId = serverImageId
        )
    }
}

fun DynamicDataDb.toDomain(): DynamicData {
    return DynamicData(
        ref = ref,
        serverObjectId = serverObjectId,
        commonNames = commonNames,
        cname = cname,
        tags = tags.map { tagDb -> tagDb.toDomain() },
        botanicalName = botanicalName,
        guideType = guide?.toDomain(),
        serverImageId = serverImageId
    )
}

/**
 * All items share one timestamp, so a batch of three rows is stored with the same loadTimeStamp
 * value.
 */
fun List<DynamicData>.toData(loadTimeStamp: Long): List<DynamicDataDb> {
    return map { item -> item.toData(loadTimeStamp) }
}

fun DynamicData.toData(loadTimeStamp: Long): DynamicDataDb {
    return DynamicDataDb(
        serverObjectId = serverObjectId,
        ref = ref,
        botanicalName = botanicalName,
        cname = cname,
        commonNames = commonNames,
        tags = tags.map { tag -> tag.toData() },
        guide = guideType?.toData(),
        serverImageId = serverImageId,
        loadTimeStamp = loadTimeStamp,
    )
}

/**
 * The when has no else branch, so a new Tag constant without a matching branch is a compile error
 * rather than a silent fallback.
 */
private fun Tag.toData(): TagDb {
    return when (this) {
        Tag.PET_SAFE -> TagDb.PET_SAFE
        Tag.PET_TOXIC -> TagDb.PET_TOXIC
        Tag.LOW_MAINTENANCE -> TagDb.LOW_MAINTENANCE
        Tag.HIGH_MAINTENANCE -> TagDb.HIGH_MAINTENANCE
        Tag.SHORT -> TagDb.SHORT
        Tag.MEDIUM -> TagDb.MEDIUM
        Tag.TALL -> TagDb.TALL
        Tag.POISONOUS -> TagDb.POISONOUS
        Tag.FLOWERING -> TagDb.FLOWERING
        Tag.EDIBLE -> TagDb.EDIBLE
        Tag.TRENDY -> TagDb.TRENDY
        Tag.AIR_PURIFYING -> TagDb.AIR_PURIFYING
        Tag.FRUIT_BEARING -> TagDb.FRUIT_BEARING
        Tag.MEDICINAL -> TagDb.MEDICINAL
        Tag.INEDIBLE -> TagDb.INEDIBLE
    }
}

/**
 * Inverse of Tag.toData; keep the two tables in step so that each tag maps back to itself after a
 * save and reload.
 */
private fun TagDb.toDomain(): Tag {
    return when (this) {
        TagDb.PET_SAFE -> Tag.PET_SAFE
        TagDb.PET_TOXIC -> Tag.PET_TOXIC
        TagDb.LOW_MAINTENANCE -> Tag.LOW_MAINTENANCE
        TagDb.HIGH_MAINTENANCE -> Tag.HIGH_MAINTENANCE
        TagDb.SHORT -> Tag.SHORT
        TagDb.MEDIUM -> Tag.MEDIUM
        TagDb.TALL -> Tag.TALL
        TagDb.POISONOUS -> Tag.POISONOUS
        TagDb.FLOWERING -> Tag.FLOWERING
        TagDb.EDIBLE -> Tag.EDIBLE
        TagDb.TRENDY -> Tag.TRENDY
        TagDb.AIR_PURIFYING -> Tag.AIR_PURIFYING
        TagDb.FRUIT_BEARING -> Tag.FRUIT_BEARING
        TagDb.MEDICINAL -> Tag.MEDICINAL
        TagDb.INEDIBLE -> Tag.INEDIBLE
    }
}
