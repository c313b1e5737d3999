/*
 * Describes the header of a guide screen in two forms: one built from a filter tag and a
 * background color, the other tied to one plant's info object.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Because the class is sealed, a when over Guide is exhaustive with these two cases, and each case
 * supplies the shared type, title and image.
 */
sealed class Guide {
    abstract val guideType: ObjectGuideType
    abstract val headerTitle: TextUi
    abstract val headerImage: ImageUi

    data class GuideWithoutPlant(
        override val guideType: ObjectGuideType,
        override val headerTitle: TextUi,
        override val headerImage: ImageUi,
        val tag: FilterTypeUi,
        val bgColor: Int
    ): Guide()

    data class GuideWithPlant(
        override val guideType: ObjectGuideType,
        override val headerTitle: TextUi,
        override val headerImage: ImageUi,
        val objectInfo: PlantObjectInfoV2
    ): Guide()
}
