/*
 * Guide list item with a title, a description, a text and an image, plus a content id string.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PestType(
    val title: TextUi,
    val description: TextUi,
    val text: TextUi,
    val image: ImageUi,
    val contentId: String,
) : IGuideItemUi()
