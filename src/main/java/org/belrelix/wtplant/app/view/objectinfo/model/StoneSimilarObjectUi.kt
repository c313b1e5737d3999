/*
 * Holds one similar stone for display: its id, image and name text.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class StoneSimilarObjectUi(
    val objectId: String,
    val image: ImageUi,
    val name: TextUi,
)
