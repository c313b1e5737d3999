/*
 * Same fields as Title but a distinct type, so the two never compare equal.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class TitleItalic(
    val title: TextUi,
    val imageRes: Int? = null
) : IGuideItemUi()
