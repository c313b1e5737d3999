/*
 * Guide list item with a title and a text, whose image is a drawable resource id rather than an
 * ImageUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import androidx.annotation.DrawableRes
import org.belrelix.wtplant.app.view.util.TextUi

data class RepottingStep(
    val title: TextUi,
    val text: TextUi,
    @DrawableRes val imageRes: Int,
) : IGuideItemUi()
