/*
 * Declares diagnosing tracking calls for carousel, result and history views, article and expert
 * buttons, tab clicks and symptom feedback. Most of them take no arguments.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedback

interface IDiagnosingEventsTracker {

    fun trackDiagnosingShowCarousel()
    /**
     * mlId is nullable here and in trackDiagnosingShowResults, so either call can be made when no
     * MlId is available.
     */
    fun trackDiagnosingShowResultsHealthy(mlId: MlId?)
    fun trackDiagnosingShowResults(mlId: MlId?)
    fun trackReadNowClicked()
    fun trackMoreCardClicked()
    fun trackSeeMoreClicked()
    fun trackAskExpertsWithResultsClicked()
    fun trackAskExpertsWithoutResultsClicked()
    fun trackAskExpertsWithSymptomResultsClicked()
    fun trackAskExpertsClickedByTab()
    fun trackHistoryClickedByTab()
    fun trackDiagnosingShowHistoryHealthy()
    /**
     * number is an unconstrained Int, and this interface sets no range or base for it.
     */
    fun trackDiagnoseItemClicked(number: Int)
    fun trackCommonProblemClickedByTab(number: Int)
    fun trackDiagnosingClosed()
    fun trackDiagnosingShowHistory()
    fun trackSymptomUserFeedbackIntro(isHelpful: Boolean)

    fun trackSymptomDiagnoseItemClicked(number: Int)

    /**
     * type is taken from UserFeedback.ProblemType.
     */
    fun trackSymptomUserFeedProblem(type: UserFeedback.ProblemType)
}
