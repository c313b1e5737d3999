/*
 * Models each section of a stone's profile screen as one case of a sealed type, each holding
 * already-prepared text, image or list data. History, Occurrence, Usage and InterestingFacts also
 * carry a mutable isExpanded flag from IExpandableProfileItemUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Being sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed interface StoneProfileUi {

    data class Video(
        val videoId: String,
        val preview: ImageUi,
        val topText: TextUi,
        val bottomText: TextUi,
    ) : StoneProfileUi

    /**
     * isExpanded is a constructor var, so it takes part in equals, hashCode and copy, and it
     * starts collapsed.
     */
    data class History(
        val history: TextUi,
        override var isExpanded: Boolean = false,
    ) : StoneProfileUi, IExpandableProfileItemUi

    data class Gemology(
        val synonyms: TextUi,
        val formula: String?,
        val crystalSystem: TextUi,
        val colors: List<StoneColorUi>,
        val transparency: TextUi,
        val luster: TextUi,
        val density: TextUi,
        val mohsHardness: TextUi,
        val tenacity: TextUi,
        val radioactivity: StoneRadioactivityUi?,
        val magnetism: TextUi,
    ) : StoneProfileUi

    data class Occurrence(
        val occurrences: List<StoneOccurrenceUi>,
        override var isExpanded: Boolean = false,
    ) : StoneProfileUi, IExpandableProfileItemUi

    data class Usage(
        val usages: List<StoneUsageUi>,
        override var isExpanded: Boolean = false,
    ) : StoneProfileUi, IExpandableProfileItemUi

    data class InterestingFacts(
        val facts: List<String>,
        override var isExpanded: Boolean = false,
    ) : StoneProfileUi, IExpandableProfileItemUi

    data class SimilarStones(
        val stones: List<StoneSimilarObjectUi>,
    ) : StoneProfileUi

}
