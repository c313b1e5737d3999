package org.belrelix.wtplant.app.view.results.diagnosing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Steps of the feedback block under a diagnosis: intro question, problem type, problem text, and
 * the two finish states.
 */
sealed class UserFeedback : Parcelable {

    @Parcelize
    data object IntroQuestion : UserFeedback()

    @Parcelize
    data object SelectProblem : UserFeedback()

    @Parcelize
    data class DescribeProblem(val text: String = "") : UserFeedback()

    @Parcelize
    data object NoProblems : UserFeedback()

    @Parcelize
    data object FeedbackSent : UserFeedback()

    enum class ProblemType {
        INCORRECT_DIAGNOSIS, CONTENT_ERROR, SUGGESTION
    }
}
