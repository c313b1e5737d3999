package org.belrelix.wtplant.app.data.datasources.remote.search

import org.belrelix.wtplant.api.model.GuideTypeData
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.datasources.remote.toDomain
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.SearchFilterCollection
import org.belrelix.wtplant.app.data.model.SearchFilterHeight
import org.belrelix.wtplant.app.data.model.SearchFilterMaintenance
import org.belrelix.wtplant.app.data.model.SearchFilterOther

private fun extractDynamicData(response: SearchResponse): DynamicData {
    // Prefer cname, fall back to commonName; blank values count as missing
    val slug = response.cname?.takeIf { it.isNotEmpty() } ?: response.commonName?.takeIf { it.isNotEmpty() }

    return DynamicData(
        response.ref(),
        response.id,
        response.name,
        slug,
        response.commonNames?.filterNotNull() ?: emptyList(),
        response.tags?.mapNotNull { it?.toDomain() } ?: emptyList(),
        response.guide?.toDomain(),
        response.image,
    )
}

/**
 * ref() and image go into SearchItem directly and also inside its DynamicData, so both copies hold
 * the same response values.
 */
fun SearchResponse.toDomain() = SearchItem(
    id,
    ref(),
    extractDynamicData(this),
    image
)

/**
 * Maps constants by matching name rather than by ordinal, so reordering either enum leaves the
 * mapping unchanged.
 */
fun GuideType.toData() = when(this) {
    GuideType.SUCCULENTS -> GuideTypeData.SUCCULENTS
    GuideType.FLOWERING -> GuideTypeData.FLOWERING
    GuideType.FOLIAGE -> GuideTypeData.FOLIAGE
    GuideType.TREES -> GuideTypeData.TREES
    GuideType.SHRUBS -> GuideTypeData.SHRUBS
    GuideType.VEGETABLES -> GuideTypeData.VEGETABLES
    GuideType.HERBS -> GuideTypeData.HERBS
    GuideType.MUSHROOMS -> GuideTypeData.MUSHROOMS
}

/**
 * Collection filters share the guide categories, so each collection becomes the same GuideTypeData
 * that the GuideType mapper gives for that category.
 */
fun SearchFilterCollection.toData() = when (this) {
    SearchFilterCollection.SUCCULENTS -> GuideTypeData.SUCCULENTS
    SearchFilterCollection.FLOWERING -> GuideTypeData.FLOWERING
    SearchFilterCollection.FOLIAGE -> GuideTypeData.FOLIAGE
    SearchFilterCollection.HERBS -> GuideTypeData.HERBS
    SearchFilterCollection.SHRUBS -> GuideTypeData.SHRUBS
    SearchFilterCollection.TREES -> GuideTypeData.TREES
    SearchFilterCollection.VEGETABLES -> GuideTypeData.VEGETABLES
    SearchFilterCollection.MUSHROOMS -> GuideTypeData.MUSHROOMS
}

/**
 * The mappers below return these literal strings, so editing a value changes the exact label every
 * caller receives.
 */
private const val HEIGHT_SHORT = "Short"
private const val HEIGHT_MEDIUM = "Medium"
private const val HEIGHT_TALL = "Tall"

internal fun SearchFilterHeight.toData() = when(this) {
    SearchFilterHeight.SHORT -> HEIGHT_SHORT
    SearchFilterHeight.MEDIUM -> HEIGHT_MEDIUM
    SearchFilterHeight.TALL -> HEIGHT_TALL
}

private const val MAINTENANCE_EASY = "Low-maintenance"
private const val MAINTENANCE_HARD = "High-maintenance"

internal fun SearchFilterMaintenance.toData() = when(this) {
    SearchFilterMaintenance.EASY -> MAINTENANCE_EASY
    SearchFilterMaintenance.HARD -> MAINTENANCE_HARD
}

private const val PET_SAFE = "Pet-safe"
private const val PET_TOXIC = "Pet-toxic"
private const val FLOWERING = "Flowering"
private const val AIR_PURIFYING = "Air-purifying"
private const val FRUIT_BEARING = "Fruit-bearing"
private const val MEDICINAL = "Medicinal"
private const val EDIBLE = "Edible"
private const val POISONOUS = "Poisonous"
private const val TRENDY = "Trendy"

/**
 * FLOWERING here is a plain label string, separate from the FLOWERING guide category mapped above.
 */
internal fun SearchFilterOther.toData() = when(this) {
    SearchFilterOther.PET_SAFE -> PET_SAFE
    SearchFilterOther.PET_TOXIC -> PET_TOXIC
    SearchFilterOther.FLOWERING -> FLOWERING
    SearchFilterOther.AIR_PURIFYING -> AIR_PURIFYING
    SearchFilterOther.FRUIT_BEARING -> FRUIT_BEARING
    SearchFilterOther.MEDICINAL -> MEDICINAL
    SearchFilterOther.EDIBLE -> EDIBLE
    SearchFilterOther.POISONOUS -> POISONOUS
    SearchFilterOther.TRENDY -> TRENDY
}
