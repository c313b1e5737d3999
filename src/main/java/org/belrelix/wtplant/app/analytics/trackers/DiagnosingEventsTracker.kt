/*
 * Maps diagnosing-flow UI actions to analytic events and holds no state of its own: each method
 * builds one event and passes it to the injected tracker. Card views and ask-expert clicks share
 * event families, and the chosen variant (tab, result, symptom) records where the action happened.
 * The show-result events separate disease and healthy outcomes for fresh results and for history.
 * Both feedback methods reuse one intro event type.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCloseDiseaseResultEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionDiseaseHistory
import org.belrelix.wtplant.app.analytics.model.event.ActionDiseaseList
import org.belrelix.wtplant.app.analytics.model.event.ActionDiseasesAskEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionReadNowEvent
import org.belrelix.wtplant.app.analytics.model.event.ShowDiseaseResultEvent
import org.belrelix.wtplant.app.analytics.model.event.UserFeedbackIntro
import org.belrelix.wtplant.app.analytics.model.event.ViewDiseasesCardEvent
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedback

class DiagnosingEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IDiagnosingEventsTracker {

    /**
     * This sends the same card-view event as result and symptom item clicks, and only the Tab
     * variant tells them apart; the number is passed through unchanged.
     */
    override fun trackCommonProblemClickedByTab(number: Int) {
        tracker.trackEvent(ViewDiseasesCardEvent.Tab(number))
    }

    override fun trackHistoryClickedByTab() {
        tracker.trackEvent(ActionDiseaseHistory)
    }

    override fun trackDiagnoseItemClicked(number: Int) {
        tracker.trackEvent(ViewDiseasesCardEvent.Result(number))
    }

    override fun trackAskExpertsWithResultsClicked() {
        tracker.trackEvent(ActionDiseasesAskEvent.Result)
    }

    /**
     * Clicks made without results are reported with the ResultHealthy variant, so the healthy case
     * stays in the same ask event family.
     */
    override fun trackAskExpertsWithoutResultsClicked() {
        tracker.trackEvent(ActionDiseasesAskEvent.ResultHealthy)
    }

    override fun trackAskExpertsWithSymptomResultsClicked() {
        tracker.trackEvent(ActionDiseasesAskEvent.Symptom)
    }

    override fun trackAskExpertsClickedByTab() {
        tracker.trackEvent(ActionDiseasesAskEvent.Tab)
    }

    /**
     * A null model id is passed through unchanged inside the Result variant.
     */
    override fun trackDiagnosingShowResults(mlId: MlId?) {
        tracker.trackEvent(
            event = ShowDiseaseResultEvent.Result(mlId = mlId)
        )
    }

    override fun trackDiagnosingShowResultsHealthy(mlId: MlId?) {
        tracker.trackEvent(
            event = ShowDiseaseResultEvent.ResultHealthy(mlId = mlId)
        )
    }

    /**
     * Unlike the fresh-result variants above, the history variants carry no model id.
     */
    override fun trackDiagnosingShowHistoryHealthy() {
        tracker.trackEvent(
            event = ShowDiseaseResultEvent.HistoryHealthy
        )
    }

    override fun trackDiagnosingShowHistory() {
        tracker.trackEvent(
            event = ShowDiseaseResultEvent.History
        )
    }

    override fun trackDiagnosingShowCarousel() {
        tracker.trackEvent(
            event = ShowDiseaseResultEvent.Carousel
        )
    }

    override fun trackDiagnosingClosed() {
        tracker.trackEvent(ActionCloseDiseaseResultEvent)
    }

    override fun trackReadNowClicked() {
        tracker.trackEvent(ActionReadNowEvent)
    }

    override fun trackSeeMoreClicked() {
        tracker.trackEvent(ActionDiseaseList.SeeMore)
    }

    override fun trackMoreCardClicked() {
        tracker.trackEvent(ActionDiseaseList.More)
    }

    override fun trackSymptomDiagnoseItemClicked(number: Int) {
        tracker.trackEvent(ViewDiseasesCardEvent.Symptom(number))
    }

    override fun trackSymptomUserFeedbackIntro(isHelpful: Boolean) {
        tracker.trackEvent(UserFeedbackIntro(wasUseful = isHelpful))
    }

    /**
     * A reported problem implies the answer was not helpful, so wasUseful is fixed to false and
     * the problem type is added. The intro method above omits the problem type argument.
     */
    override fun trackSymptomUserFeedProblem(type: UserFeedback.ProblemType) {
        tracker.trackEvent(UserFeedbackIntro(wasUseful = false, problemType = type))
    }
}
