/*
 * Defines a closed set of immutable item types under one sealed root, so code handling a list of
 * DiagnosingItemUi can match them exhaustively with when. Symptom items and disease items sit in
 * two nested sealed branches, and each data class compares by value.
 */
package org.belrelix.wtplant.app.view.results

import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedback
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class DiagnosingItemUi {

    data class TopImage(
        val image: ImageUi,
        val isBeta: Boolean
    ) : DiagnosingItemUi()

    /**
     * Data objects carry no payload and are singletons, so matching them needs no properties.
     */
    data object NeedUpdateApp : DiagnosingItemUi()

    data object PlantHealthy : DiagnosingItemUi()

    sealed class SymptomUi : DiagnosingItemUi() {

        data class SymptomUserFeedback(
            val userFeedback: UserFeedback
        ) : SymptomUi()

        data class SymptomName(
            val name: TextUi
        ) : SymptomUi()

        data class SymptomDescription(
            val description: TextUi
        ) : SymptomUi()

        data class SymptomPhotos(
            val title: TextUi,
            val photos: List<ImageUi>
        ) : SymptomUi()

        data class SymptomDiseasesTitle(
            val title: TextUi
        ) : SymptomUi()

        data class SymptomDiseaseItem(
            val id: String,
            val name: TextUi,
            val image: ImageUi,
            val description: TextUi,
            val position: Int
        ) : SymptomUi()
    }

    sealed class DiseaseUi : DiagnosingItemUi() {
        data object PossibleProblemsTitle : DiseaseUi()

        /**
         * Lets callers read id from either disease item type without telling them apart;
         * PossibleProblemsTitle does not implement it and has no id.
         */
        sealed interface DiseaseItemUi {
            val id: String
        }

        /**
         * Differs from DiseaseItem only by the extra mostLikely text.
         */
        data class MostLikelyDiseaseItem(
            override val id: String,
            val name: TextUi,
            val description: TextUi,
            val image: ImageUi,
            val mostLikely: TextUi
        ) : DiseaseUi(), DiseaseItemUi

        data class DiseaseItem(
            override val id: String,
            val name: TextUi,
            val description: TextUi,
            val image: ImageUi
        ) : DiseaseUi(), DiseaseItemUi
    }
}
