/*
 * Immutable screen model pairing a pests heading with its PestUi list and a diseases heading with
 * DiseaseBlockUi blocks.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model

import org.belrelix.wtplant.app.view.util.TextUi

data class PestsDiseasesGuideUi(
    val title: TextUi,
    val description: TextUi,
    val pests: TextUi,
    val pestsList: List<PestUi>,
    val diseases: TextUi,
    val diseasesList: List<DiseaseBlockUi>,
    val followLink: TextUi,
)
