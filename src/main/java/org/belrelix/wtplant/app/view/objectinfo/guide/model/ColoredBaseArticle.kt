/*
 * Guide article item with title, text, description, an Int background color and an optional image
 * resource.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class ColoredBaseArticle(
    val title: TextUi,
    val text: TextUi,
    val description: TextUi,
    val bgColor: Int,
    val imageRes: Int? = null,
) : IGuideItemUi()
