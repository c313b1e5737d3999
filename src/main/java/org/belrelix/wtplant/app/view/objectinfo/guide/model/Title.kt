/*
 * Guide item carrying title text; imageRes defaults to null when not passed.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class Title(
    val title: TextUi,
    val imageRes: Int? = null
) : IGuideItemUi()
