/*
 * Produces the rows and view types for a list made of text, header and wiki read-more button rows.
 * The factory creates one instance of each of the three view types. types exposes them, and the
 * DataBuilder from newDataBuilder tags each entry with the matching instance's typeId. Rows keep
 * the order of the with calls, and build returns a copy.
 */
package org.belrelix.wtplant.app.view.common.types

import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.BtnWikiEntry
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.BtnWikiReadMoreItemViewType
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.HeaderEntry
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.HeaderItemViewType
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.TextEntry
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter.TextItemViewType

import recycler.FavoriteItemMapping
import recycler.RecyclerEntry
import recycler.FavoriteItemType

class ObjectInfoV1RecyclerContentFactory {

    private val textItemViewType = TextItemViewType()
    private val headerItemViewType = HeaderItemViewType()
    private val btnWikiReadMoreItemViewType = BtnWikiReadMoreItemViewType()

    fun newDataBuilder() = DataBuilder()

    /**
     * Fixed at construction from the fields above, which Kotlin initializes first because they are
     * declared earlier.
     */
    val types: List<FavoriteItemType<out RecyclerEntry>> = buildList<FavoriteItemType<out RecyclerEntry>> {
        add(textItemViewType)
        add(headerItemViewType)
        add(btnWikiReadMoreItemViewType)
    }.toList()

    inner class DataBuilder {

        private val content = mutableListOf<FavoriteItemMapping.FavoriteItemRow>()

        fun build() = content.toList()

        fun withBtnWikiReadMoreItemViewTypeItem(dataItem: BtnWikiEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = btnWikiReadMoreItemViewType.typeId, dataItem = dataItem) }

        // An empty list adds nothing, and the builder is still returned for chaining.
        fun withBtnWikiReadMoreItemViewTypeItems(dataItems: List<BtnWikiEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = btnWikiReadMoreItemViewType.typeId, dataItem = it) } }

        // For example, withHeaderItemViewTypeItem(h).withTextItemViewTypeItems([t1, t2]) gives
        // three rows: the header first, then t1 and t2 with the text typeId.
        fun withHeaderItemViewTypeItem(dataItem: HeaderEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = headerItemViewType.typeId, dataItem = dataItem) }

        fun withHeaderItemViewTypeItems(dataItems: List<HeaderEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = headerItemViewType.typeId, dataItem = it) } }

        fun withTextItemViewTypeItem(dataItem: TextEntry) =
            this.also { content += FavoriteItemMapping.FavoriteItemRow(typeId = textItemViewType.typeId, dataItem = dataItem) }

        fun withTextItemViewTypeItems(dataItems: List<TextEntry>) =
            this.also { content += dataItems.map { FavoriteItemMapping.FavoriteItemRow(typeId = textItemViewType.typeId, dataItem = it) } }

    }

}
