/*
 * Sealed set of items that make up a mushroom profile. The habitat and important-to-know items can
 * be expanded and start collapsed through a mutable isExpanded flag.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed interface MushroomProfileUi {
    /**
     * Season is always present, while edibility may be null.
     */
    data class EdibilityAndSeasonUi(
        val edibility: EdibilityTypeUi?,
        val season: TextUi,
    ) : MushroomProfileUi

    /**
     * Carries no data, so one shared instance serves every use.
     */
    data object AttentionUi : MushroomProfileUi

    data class HabitatUi(
        val text: TextUi,
        override var isExpanded: Boolean = false,
    ) : MushroomProfileUi, IExpandableProfileItemUi

    data class ImportantToKnowUi(
        val points: List<String>,
        override var isExpanded: Boolean = false,
    ) : MushroomProfileUi, IExpandableProfileItemUi

    data class RelativeObjectsUi(
        val objects: List<RelativeObjectUi>,
    ) : MushroomProfileUi
}
