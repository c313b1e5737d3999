/*
 * Pairs a life stage's display text, name with size, with its image.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class InsectLifeStageUi(
    val stageNameWithSize: TextUi,
    val image: ImageUi
)
