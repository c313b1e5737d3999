/*
 * Groups a stone usage entry's title, usage text and image for display.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class StoneUsageUi(
    val title: TextUi,
    val usage: TextUi,
    val image: ImageUi
)
