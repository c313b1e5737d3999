/*
 * One insect impact for display; each tag is positive unless false is passed.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

data class InsectImpactUi(
    val name: TextUi,
    val tags: List<TagUi>,
    val description: TextUi
) {

    data class TagUi(
        val text: TextUi,
        val positive: Boolean = true
    )

}
