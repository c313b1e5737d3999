package org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Pairs one guide image with the take-action text chosen for it.
 */
data class ActionUi(
    val description: TextUi,
    val image: ImageUi
)
