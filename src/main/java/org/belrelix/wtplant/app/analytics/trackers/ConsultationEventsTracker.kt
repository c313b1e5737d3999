/*
 * Reports consultation activity through the injected IAnalyticEventTracker: banner views, the four
 * numbered steps, ViewDisAlertEvent, consultation-button taps, closing diagnosing and the
 * free-consultations-after-reinstall event. One class serves both IConsultationEventsTracker and
 * IConsultationActionBtnTracker, so both interfaces share the same tracker. Methods with enum
 * parameters convert them to strings through private toData extensions before building the event,
 * and the rest send fixed event objects.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCloseDiagnosing
import org.belrelix.wtplant.app.analytics.model.event.ActionConsultationBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionConsultationStep1
import org.belrelix.wtplant.app.analytics.model.event.ActionConsultationStep2
import org.belrelix.wtplant.app.analytics.model.event.ActionConsultationStep3
import org.belrelix.wtplant.app.analytics.model.event.ActionConsultationStep4
import org.belrelix.wtplant.app.analytics.model.event.FreeConsultationsAfterReinstallEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewConsultationBannerEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewDisAlertEvent

internal class ConsultationEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IConsultationEventsTracker, IConsultationActionBtnTracker {

    override fun trackViewConsultationBanner(mode: IConsultationEventsTracker.Mode) {
        tracker.trackEvent(ViewConsultationBannerEvent(mode.toData()))
    }

    override fun trackActionStep1() {
        tracker.trackEvent(ActionConsultationStep1)
    }

    override fun trackActionStep2() {
        tracker.trackEvent(ActionConsultationStep2)
    }

    override fun trackActionStep3() {
        tracker.trackEvent(ActionConsultationStep3)
    }

    override fun trackActionStep4() {
        tracker.trackEvent(ActionConsultationStep4)
    }

    override fun trackViewDisAlert() {
        tracker.trackEvent(ViewDisAlertEvent)
    }

    /**
     * The product id goes into the event unchanged, and this method does no checking of it.
     */
    override fun trackFreeConsultationsAfterReinstall(productId: String) {
        tracker.trackEvent(FreeConsultationsAfterReinstallEvent(productId))
    }

    /**
     * Both enums are converted before the event is built. The consultant can come out as null, as
     * described on its toData, so the event receives a null name for UNKNOWN.
     */
    override fun trackActionConsultationBtn(mode: IConsultationActionBtnTracker.Mode, consultant: IConsultationActionBtnTracker.Consultant) {
        tracker.trackEvent(ActionConsultationBtnEvent(mode.toData(), consultant.toData()))
    }

    override fun trackActionCloseDiagnosing() {
        tracker.trackEvent(ActionCloseDiagnosing)
    }

    /**
     * Banner placement labels: for example, DIAGNOSE_RESULT is sent as "diagnose_result" in
     * ViewConsultationBannerEvent. The main screen is spelled "main_screen" here, while the button
     * mode HOME below gives "mainScreen", so the two events carry different text for that screen.
     */
    private fun IConsultationEventsTracker.Mode.toData() = when (this) {
        IConsultationEventsTracker.Mode.CAROUSEL -> "carousel"
        IConsultationEventsTracker.Mode.CAROUSEL_WRONG_RESULT -> "wrong_result"
        IConsultationEventsTracker.Mode.SNAP_HISTORY -> "snap_history"
        IConsultationEventsTracker.Mode.MAIN_SCREEN -> "main_screen"
        IConsultationEventsTracker.Mode.DIAGNOSE_TAB -> "diagnose_tab"
        IConsultationEventsTracker.Mode.DIAGNOSE_COMMON_PROBLEMS -> "diagnose_common_problems"
        IConsultationEventsTracker.Mode.DIAGNOSE_RESULT -> "diagnose_result"
        IConsultationEventsTracker.Mode.DISEASES_CARD -> "diseasesCard"
        IConsultationEventsTracker.Mode.EXPLORE -> "explore"
    }

    /**
     * Button placement labels, a smaller set than the banner modes. CAROUSEL_WRONG_RESULT becomes
     * "wrong_result", the same text the banner mapping uses.
     */
    private fun IConsultationActionBtnTracker.Mode.toData() = when (this) {
        IConsultationActionBtnTracker.Mode.HOME -> "mainScreen"
        IConsultationActionBtnTracker.Mode.CAROUSEL -> "carousel"
        IConsultationActionBtnTracker.Mode.CAROUSEL_WRONG_RESULT -> "wrong_result"
        IConsultationActionBtnTracker.Mode.EXPLORE -> "explore"
    }

    /**
     * The receiver is nullable; UNKNOWN and null map to null rather than a default name. Names are sent
     * with the capitalisation shown.
     */
    private fun IConsultationActionBtnTracker.Consultant?.toData() = when (this) {
        IConsultationActionBtnTracker.Consultant.OLIVIA -> "Olivia"
        IConsultationActionBtnTracker.Consultant.MIKE -> "Mike"
        IConsultationActionBtnTracker.Consultant.MARIA -> "Maria"
        IConsultationActionBtnTracker.Consultant.ALYSSA -> "Alyssa"
        IConsultationActionBtnTracker.Consultant.MIA -> "Mia"
        IConsultationActionBtnTracker.Consultant.UNKNOWN, null -> null
    }
}
