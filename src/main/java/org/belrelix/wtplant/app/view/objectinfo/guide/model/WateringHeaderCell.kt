/*
 * Guide item holding a title and an image, both required and non-null.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class WateringHeaderCell(val title: TextUi, val image: ImageUi) : IGuideItemUi()
