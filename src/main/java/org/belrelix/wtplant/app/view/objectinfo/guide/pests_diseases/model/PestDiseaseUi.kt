/*
 * Sealed list row type: a Section carries only a heading name, while an Item adds a description
 * and image.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class PestDiseaseUi {
    data class Section(
        val name: TextUi
    ) : PestDiseaseUi()

    data class Item(
        val name: TextUi,
        val description: TextUi,
        val image: ImageUi
    ) : PestDiseaseUi()
}
