/*
 * Only objectId is required; name and image default to TextUi.NoText and ImageUi.NoImage.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class RelativeObjectUi(
    val objectId: String,
    val name: TextUi = TextUi.NoText,
    val image: ImageUi = ImageUi.NoImage
)
