/*
 * Guide item that groups a list of diseases under a shared title and text.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class DiseaseType(
    val title: TextUi,
    val text: TextUi,
    val diseases: List<Disease>
) : IGuideItemUi() {

    /**
     * Each disease has a description, an image and a string content id.
     */
    data class Disease(
        val description: TextUi,
        val image: ImageUi,
        val contentId: String,
    )

}
