/*
 * Describes one fertilizer entry as a name, text and image, each nullable.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class FertilizingUi(
    val name: TextUi?,
    val text: TextUi?,
    val image: ImageUi?,
)
