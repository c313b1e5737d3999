package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.TextUi
import java.util.Calendar

data class SurveyUi(
    override val contentId: String,
    val question: TextUi,
    val answers: List<SurveyAnswer>,
    val dateUpdate: Calendar?,
): ExploreItemUi {

    /**
     * answerData defaults to null. When set, its descriptionContent holds only explore-more cards,
     * never another SurveyUi.
     */
    data class SurveyAnswer(
        val contentId: String,
        val answerId: String,
        val title: TextUi,
        val answerData: AnswerData? = null,
    )

    data class AnswerData(
        val percentage: Int,
        val isUserAnswer: Boolean,
        val description: TextUi,
        val descriptionContent: List<ExploreItemUi>
    )
}
