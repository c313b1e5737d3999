/*
 * Immutable UI block: a title, text and exactly three diseases in fixed fields.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model

import org.belrelix.wtplant.app.view.util.TextUi

data class DiseaseBlockUi(
    val title: TextUi,
    val text: TextUi,
    val disease1: DiseaseUi,
    val disease2: DiseaseUi,
    val disease3: DiseaseUi,
)
