package org.belrelix.wtplant.app.view.results.diagnosing

/**
 * What the user does in the feedback block under a symptom result.
 */
sealed class UserFeedbackEventUi {
    data object IntroYesClicked : UserFeedbackEventUi()
    data object IntroNoClicked : UserFeedbackEventUi()
    data class ProblemTypeClicked(val type: UserFeedback.ProblemType) : UserFeedbackEventUi()
    data class ProblemDescriptionInput(val problemText: String) : UserFeedbackEventUi()
    data class SendFeedbackClicked(val problemText: String) : UserFeedbackEventUi()
}
