/*
 * Guide item holding title, text, image and a nullable imageRes, compared by value.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class SoilType(
    val title: TextUi,
    val text: TextUi,
    val image: ImageUi,
    val imageRes: Int?,
) : IGuideItemUi()
