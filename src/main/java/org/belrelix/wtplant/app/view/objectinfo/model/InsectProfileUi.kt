/*
 * Holds the sections of an insect profile as subtypes of one sealed interface, so the compiler can
 * check a when over them for exhaustiveness. Expandable sections share IExpandableProfileItemUi
 * and start collapsed by default.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed interface InsectProfileUi {
    /**
     * selectedStagePosition is a var in the primary constructor, so changing it in place also
     * changes this item's equals and hashCode.
     */
    data class LifeStagesUi(
        val stages: List<InsectLifeStageUi>,
        var selectedStagePosition: Int
    ) : InsectProfileUi

    data class HabitatUi(
        val habitats: List<TextUi>,
        override var isExpanded: Boolean = false
    ) : IExpandableProfileItemUi, InsectProfileUi

    data class ImpactsUi(
        val impacts: List<InsectImpactUi>
    ) : InsectProfileUi

    /**
     * A Set, so each season appears at most once and equality ignores order.
     */
    data class ActiveSeasonsUi(
        val activeSeasons: Set<InsectActiveSeasonUi>
    ) : InsectProfileUi

    data class PreventionUi(
        val text: TextUi,
        override var isExpanded: Boolean = false
    ) : IExpandableProfileItemUi, InsectProfileUi

    data class ControlUi(
        val text: TextUi,
        override var isExpanded: Boolean = false
    ) : IExpandableProfileItemUi, InsectProfileUi

    data class SupportInformationHeaderUi(
        val text: TextUi
    ) : InsectProfileUi

    data class DistributionUi(
        val mapImage: ImageUi
    ) : InsectProfileUi
}
