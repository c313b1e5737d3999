/*
 * Pairs one text block with a list of resistant objects shown alongside it.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class InsectResistantObjectsUi(
    val text: TextUi,
    val resistantObjects: List<ResistantObjectUi>
) {
    /**
     * Each entry keeps its objectId and ObjectType next to the image and name it shows.
     */
    data class ResistantObjectUi(
        val objectId: String,
        val image: ImageUi,
        val name: TextUi,
        val type: ObjectType
    )
}
