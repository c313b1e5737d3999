/*
 * Guide list item showing a title, description and image, and holding an object id string.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PlantLink(
    val title: TextUi,
    val description: TextUi,
    val image: ImageUi,
    val objectId: String,

    ) : IGuideItemUi()
