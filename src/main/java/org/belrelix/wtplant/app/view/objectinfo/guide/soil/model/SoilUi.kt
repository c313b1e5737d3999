/*
 * One soil type's entry: name, description, image, and smallIcon as a drawable resource id.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.soil.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class SoilUi(
    val name: TextUi?,
    val text: TextUi?,
    val smallIcon: Int,
    val image: ImageUi?
)
