/*
 * Maps data-layer search results and their match ranges into the SearchPlantUi.Item values used by
 * CommonPlantViewHolder and CommonSearchAdapter. The public toModelUi overloads build the item,
 * while private helpers derive its image, placeholder and group label from the SearchItem and its
 * optional dynamicData.
 */
package org.belrelix.wtplant.app.view.search.common.model

import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.SearchItemWithEntries
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun SearchItemWithEntries.toModelUi(): SearchPlantUi.Item {
    // serverObjectId becomes the row id used for diffing and click callbacks. The entryInTitle
    // ranges index into title, while entryInNames and entryBotanicalName index into allNames.
    return SearchPlantUi.Item(
        id = searchItem.serverObjectId,
        searchObject = searchItem,
        image = searchItem.plantImageUi(),
        imagePlaceholder = searchItem.placeholder(),
        group = searchItem.groupTextUi(),
        title = names.title,
        allNames = names.commonNames,
        entryInTitle = entryInTitle.toModelUi(),
        entryInNames = entryInNames.toModelUi(),
        entryBotanicalName = entryBotanicalName.toModelUi(),
    )
}

fun SearchItemWithEntries.Entry.toModelUi(): EntryUi {
    return EntryUi(start, end)
}

// region Helpers

private fun SearchItem.placeholder(): Int {
    // A missing dynamicData or guideType, like any guide other than MUSHROOMS, gets the plant
    // placeholder.
    return if (dynamicData?.guideType == GuideType.MUSHROOMS) {
        R.drawable.item_bg_mushroom_placeholder_small
    } else {
        R.drawable.item_bg_plant_placeholder_small
    }
}

private fun SearchItem.plantImageUi(): ImageUi {
    return ImageUi.ImageRemote(
        url = imageSmall?.fullCdnUrl() ?: ""
    )
}

private fun SearchItem.groupTextUi(): TextUi? {
    // Returns null when dynamicData or its guideType is absent, and the row then hides its group
    // label.
    return dynamicData?.guideType?.toModelUi()
}

private fun List<SearchItemWithEntries.Entry>.toModelUi() = map { it.toModelUi() }

// endregion

// region GuideType

fun GuideType.toModelUi(): TextUi = when (this) {
    // Each guide type maps to its own collection string resource.
    GuideType.SUCCULENTS -> TextUi.TextId(R.string.search_collection_succulents)
    GuideType.FLOWERING -> TextUi.TextId(R.string.search_collection_flowering)
    GuideType.FOLIAGE -> TextUi.TextId(R.string.search_collection_foliage)
    GuideType.HERBS -> TextUi.TextId(R.string.search_collection_herbs)
    GuideType.SHRUBS -> TextUi.TextId(R.string.search_collection_shrubs)
    GuideType.TREES -> TextUi.TextId(R.string.search_collection_trees)
    GuideType.VEGETABLES -> TextUi.TextId(R.string.search_collection_vegetables)
    GuideType.MUSHROOMS -> TextUi.TextId(R.string.search_collection_mushrooms)
}

// endregion
