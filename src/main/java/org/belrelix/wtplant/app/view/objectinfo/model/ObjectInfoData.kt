package org.belrelix.wtplant.app.view.objectinfo.model

import androidx.annotation.ColorRes
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * The object info screen's data. So far it holds the favourite button's look and the v1 plant
 * profile content, whose items the plant profile v1 list shows (one row kind per item kind).
 */
class ObjectInfoData {

    class FavoriteUi(
        val text: TextUi,
        @ColorRes val colorBackgroundId: Int,
        @ColorRes val colorTextId: Int,
        val isFavorite: Boolean,
    )

    sealed class Content {

        class V1(
            val objectInfoIsEmpty: Boolean,
            val objectInfoItems: List<ObjectInfoItemUi>,
        ) : Content() {

            sealed class ObjectInfoItemUi {
                data class Header(val text: TextUi) : ObjectInfoItemUi()
                data class Text(val text: TextUi) : ObjectInfoItemUi()
                data class BtnWiki(val text: TextUi) : ObjectInfoItemUi()
            }
        }
    }
}
