/*
 * Title and image pair with no IGuideItemUi supertype and no videoId, unlike Video.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class VideoUi(
    val title: TextUi,
    val image: ImageUi,
)
