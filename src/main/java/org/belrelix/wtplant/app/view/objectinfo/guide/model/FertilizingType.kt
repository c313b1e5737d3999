/*
 * Holds the title, text and image for one fertilizing row in a guide list.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class FertilizingType(
    val title: TextUi,
    val text: TextUi,
    val image: ImageUi
): IGuideItemUi()
