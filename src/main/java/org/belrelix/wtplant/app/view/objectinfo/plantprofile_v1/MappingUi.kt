/*
 * Maps object-info data into list items for the profile screen, and maps a favorite state into
 * button text and colors. The public ObjectInfoV1 mapper decides whether a read-more button is
 * needed. It then passes that button to the private list mapper, which converts the content items
 * and appends the button at the end.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1

import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.view.objectinfo.model.FavoriteState
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private fun List<ObjectInfoV1.ContentItem>.toModelUi(
    bottomItems: List<ObjectInfoData.Content.V1.ObjectInfoItemUi>
): List<ObjectInfoData.Content.V1.ObjectInfoItemUi> {
    // Each raw item yields at most one UI item. A header wins when both header and text are set,
    // and an item with neither is dropped. So three raw items, one of them empty, give two
    // entries.
    val items = mapNotNull { rawItem ->
        when {
            rawItem.header != null -> ObjectInfoData.Content.V1.ObjectInfoItemUi.Header(rawItem.header.toTextUi())
            rawItem.text != null -> ObjectInfoData.Content.V1.ObjectInfoItemUi.Text(rawItem.text.toTextUi())
            else -> null
        }
    }.toMutableList()
    // Bottom items go after all content, so the wiki button is always last.
    items.addAll(bottomItems)
    return items
}

fun ObjectInfoV1.toModelUi(): List<ObjectInfoData.Content.V1.ObjectInfoItemUi> {
    val wikiBtn = buildList {
        // A null or empty url leaves the list empty. A null content list still gives the button on
        // its own.
        if (!urlInfo.isNullOrEmpty()) {
            add(ObjectInfoData.Content.V1.ObjectInfoItemUi.BtnWiki(R.string.object_info_common_read_more.toTextUi()))
        }
    }
    return content.orEmpty().toModelUi(wikiBtn)
}

fun FavoriteState.toModelUi() = when(this) {
    FavoriteState.IN_FAVORITES -> ObjectInfoData.FavoriteUi(
        text = R.string.object_info_common_btn_remove_my_yard.toTextUi(),
        colorBackgroundId = R.color.btn_favorite_bg_select,
        colorTextId = R.color.btn_favorite_text_select,
        isFavorite = true,
    )
    FavoriteState.NOT_IN_FAVORITES -> ObjectInfoData.FavoriteUi(
        text = R.string.object_info_common_btn_add_my_yard.toTextUi(),
        colorBackgroundId = R.color.btn_favorite_bg_normal,
        colorTextId = R.color.btn_favorite_text_normal,
        isFavorite = false,
    )
}
