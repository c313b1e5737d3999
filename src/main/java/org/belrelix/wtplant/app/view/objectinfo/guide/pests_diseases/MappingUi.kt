/*
 * Converts article disease entries into pest and disease header items by passing each entry's
 * title, text and image through the shared UI converters.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases

import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestDiseaseHeaderUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

fun List<PlantArticle.Disease>?.toListModelPestDiseaseItemUi(): List<PestDiseaseHeaderUi.Header.Item> {
    // A null list becomes an empty list, so callers never get null back. The order and any
    // duplicates are kept.
    return this?.map {
        it.toModelPestDiseaseItemUi()
    } ?: emptyList()
}

fun PlantArticle.Disease.toModelPestDiseaseItemUi(): PestDiseaseHeaderUi.Header.Item {
    return PestDiseaseHeaderUi.Header.Item(
        name = this.title.toTextUi(),
        description = this.text.toTextUi(),
        image = this.image.toImageUi()
    )
}
