/*
 * Guide list item carrying a list of headers, which keeps the order in which it was given.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PestDiseaseHeaderUi(
    val list: List<Header>,
) : IGuideItemUi() {

    /**
     * Closed set of header kinds: a Section has only a name, while an Item adds a description and
     * an image.
     */
    sealed class Header {
        data class Section(
            val name: TextUi,
        ) : Header()

        data class Item(
            val name: TextUi,
            val description: TextUi,
            val image: ImageUi,
        ) : Header()
    }

}
