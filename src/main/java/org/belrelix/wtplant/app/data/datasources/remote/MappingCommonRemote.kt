/*
 * Converts between domain enums and their API data counterparts for languages, plant folders,
 * categories, guide types and tags. Most mappings are one-to-one by name. The exceptions are a
 * missing folder, which is sent as NO, and category, where two API values become one and null or
 * unlisted input gives null.
 */
package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.model.CategoryData
import org.belrelix.wtplant.api.model.GuideTypeData
import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.model.YardFolderData
import org.belrelix.wtplant.api.response.TagData
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.content.Tag
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.plant.PlantFolder

/**
 * There is no else branch, so adding a constant to either type breaks compilation here until it is
 * mapped.
 */
internal fun Lang.toData(): LangData = when (this) {
    Lang.EN -> LangData.EN
    Lang.DE -> LangData.DE
    Lang.ES -> LangData.ES
    Lang.PT -> LangData.PT
    Lang.IT -> LangData.IT
    Lang.FR -> LangData.FR
    Lang.JA -> LangData.JA
    Lang.ZH_CN -> LangData.ZH_CN
    Lang.ZH_TW -> LangData.ZH_TW
}

/**
 * Inverse of Lang.toData, so a language comes back unchanged after a round trip.
 */
internal fun LangData.toDomain(): Lang = when (this) {
    LangData.EN -> Lang.EN
    LangData.DE -> Lang.DE
    LangData.ES -> Lang.ES
    LangData.PT -> Lang.PT
    LangData.IT -> Lang.IT
    LangData.FR -> Lang.FR
    LangData.JA -> Lang.JA
    LangData.ZH_CN -> Lang.ZH_CN
    LangData.ZH_TW -> Lang.ZH_TW
}

internal fun PlantFolder?.toData(): YardFolderData = when (this) {
    PlantFolder.INDOOR -> YardFolderData.INDOOR
    PlantFolder.OUTDOOR -> YardFolderData.OUTDOOR
    null -> YardFolderData.NO
}

/**
 * Both the receiver and the result are nullable: a null category, or any value not listed, maps to
 * null instead of failing.
 */
internal fun CategoryData?.toDomain(): Category? = when (this) {
    // PLANT_OLD and PLANT both map to Category.PLANT, so the domain cannot tell them apart.
    CategoryData.PLANT_OLD,
    CategoryData.PLANT,
    -> Category.PLANT

    CategoryData.INSECT -> Category.INSECT
    CategoryData.MUSHROOM -> Category.MUSHROOM
    CategoryData.STONE -> Category.STONE
    else -> null
}

/**
 * Guide types map one-to-one, and the exhaustive when has no fallback for new values.
 */
internal fun GuideTypeData.toDomain(): GuideType = when (this) {
    GuideTypeData.SUCCULENTS -> GuideType.SUCCULENTS
    GuideTypeData.FLOWERING -> GuideType.FLOWERING
    GuideTypeData.FOLIAGE -> GuideType.FOLIAGE
    GuideTypeData.TREES -> GuideType.TREES
    GuideTypeData.SHRUBS -> GuideType.SHRUBS
    GuideTypeData.HERBS -> GuideType.HERBS
    GuideTypeData.VEGETABLES -> GuideType.VEGETABLES
    GuideTypeData.MUSHROOMS -> GuideType.MUSHROOMS
}

/**
 * Each tag maps to the domain tag of the same name.
 */
internal fun TagData.toDomain(): Tag = when (this) {
    TagData.PET_SAFE -> Tag.PET_SAFE
    TagData.PET_TOXIC -> Tag.PET_TOXIC
    TagData.LOW_MAINTENANCE -> Tag.LOW_MAINTENANCE
    TagData.HIGH_MAINTENANCE -> Tag.HIGH_MAINTENANCE
    TagData.SHORT -> Tag.SHORT
    TagData.MEDIUM -> Tag.MEDIUM
    TagData.TALL -> Tag.TALL
    TagData.FLOWERING -> Tag.FLOWERING
    TagData.EDIBLE -> Tag.EDIBLE
    TagData.MEDICINAL -> Tag.MEDICINAL
    TagData.POISONOUS -> Tag.POISONOUS
    TagData.AIR_PURIFYING -> Tag.AIR_PURIFYING
    TagData.FRUIT_BEARING -> Tag.FRUIT_BEARING
    TagData.TRENDY -> Tag.TRENDY
    TagData.INEDIBLE -> Tag.INEDIBLE
}

internal fun YardFolderData.toDomain(): PlantFolder? = when (this) {
    YardFolderData.NO -> null
    YardFolderData.INDOOR -> PlantFolder.INDOOR
    YardFolderData.OUTDOOR -> PlantFolder.OUTDOOR
}
