/*
 * Converts disease records into diagnosing tab list items, showing each disease's symptoms as its
 * description.
 */
package org.belrelix.wtplant.app.view.diagnosing

import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

fun DiseaseInfo.toModelUi(): DiseaseShortArticleUi.Item =
    DiseaseShortArticleUi.Item(
        id = id,
        title = title.toTextUi(),
        description = symptoms.toTextUi(),
        smallImage = imageId.toImageUi()
    )

/**
 * Always ends with one SeeMore entry, so an empty input yields a one-item list.
 */
fun List<DiseaseInfo>.toModelUi(): List<DiseaseShortArticleUi> =
    this.map { it.toModelUi() } + DiseaseShortArticleUi.SeeMore
