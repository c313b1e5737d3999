/*
 * Holds an image with its title and description for one guide list row.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class Image(
    val title: TextUi,
    val description: TextUi,
    val image: ImageUi
): IGuideItemUi()
