/*
 * Guide item with title, image and a videoId string, which VideoUi does not have.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class Video(
    val title: TextUi,
    val image: ImageUi,
    val videoId: String,
) : IGuideItemUi()
