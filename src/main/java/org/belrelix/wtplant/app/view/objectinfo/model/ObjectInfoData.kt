package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * The object info screen's data. So far it holds the v1 plant profile content, whose items the
 * plant profile v1 list shows (one row kind per item kind).
 */
class ObjectInfoData {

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
