/*
 * Holds the nullable display values for one disease's info screen: its name, picture, and a short
 * and a full description.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases.info.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class DiseaseUi(
    val name: TextUi?,
    val image: ImageUi?,
    val shortDescription: TextUi?,
    val fullDescription: TextUi?
)
