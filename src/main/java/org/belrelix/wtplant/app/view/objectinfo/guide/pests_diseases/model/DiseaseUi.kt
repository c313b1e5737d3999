/*
 * Immutable UI value pairing a disease code string with its name and image.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class DiseaseUi(
    val code: String,
    val name: TextUi,
    val image: ImageUi
)
