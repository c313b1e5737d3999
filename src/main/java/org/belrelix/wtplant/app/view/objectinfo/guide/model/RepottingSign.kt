/*
 * Guide list item that pairs a text with an image.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class RepottingSign(
    val text: TextUi,
    val image: ImageUi,
) : IGuideItemUi()
