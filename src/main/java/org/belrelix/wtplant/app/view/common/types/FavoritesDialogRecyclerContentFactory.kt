/*
 * Builds the rows and view types for a favorites list that has a single row kind. One
 * FavoriteItemViewType instance is exposed through types. Each DataBuilder from newDataBuilder
 * tags every FavoriteEntry with that instance's typeId and keeps the order of the calls.
 */
package org.belrelix.wtplant.app.view.common.types

import org.belrelix.wtplant.app.view.home.dialog.adapter.FavoriteEntry
import org.belrelix.wtplant.app.view.home.dialog.adapter.FavoriteItemViewType

import recycler.FavoriteItemMapping
import recycler.RecyclerEntry
import recycler.FavoriteItemType

class FavoritesDialogRecyclerContentFactory {

    private val favoriteItemViewType = FavoriteItemViewType()

    fun newDataBuilder() = DataBuilder()

    val types: List<FavoriteItemType<out RecyclerEntry>> = buildList<FavoriteItemType<out RecyclerEntry>> {
        add(favoriteItemViewType)
    }.toList()

    inner class DataBuilder {

        private val content = mutableListOf<FavoriteItemMapping.FavoriteItemRow>()

        // Returns a copy, so later with calls on this builder leave an already returned list
        // unchanged.
        fun build() = content.toList()

        fun withFavoriteItemViewTypeItem(dataItem: FavoriteEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = favoriteItemViewType.typeId, dataItem = dataItem) }

        fun withFavoriteItemViewTypeItems(dataItems: List<FavoriteEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = favoriteItemViewType.typeId, dataItem = it) } }

    }

}
