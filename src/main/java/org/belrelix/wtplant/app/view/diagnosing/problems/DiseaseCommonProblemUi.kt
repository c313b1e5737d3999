/*
 * Carries a disease problem's id, title, symptom text and image, plus start/end ranges within
 * title and symptoms.
 */
package org.belrelix.wtplant.app.view.diagnosing.problems

import org.belrelix.wtplant.app.view.util.ImageUi

data class DiseaseCommonProblemUi(
    val id: String,
    val title: String,
    val symptoms: String,
    val mainImage: ImageUi,
    val entryInTitle: List<Entry>,
    val entryInSymptoms: List<Entry>
) {

    data class Entry(val start: Int, val end: Int)
}
