/*
 * Declares consultation tracking calls: a close call, four argument-free step calls, a banner view
 * keyed by Mode, an alert view, and a reinstall event that takes a product id.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IConsultationEventsTracker {

    enum class Mode {
        CAROUSEL, CAROUSEL_WRONG_RESULT, SNAP_HISTORY, MAIN_SCREEN, DIAGNOSE_TAB, DIAGNOSE_COMMON_PROBLEMS, DIAGNOSE_RESULT, DISEASES_CARD, EXPLORE
    }

    fun trackActionCloseDiagnosing()

    fun trackActionStep1()

    fun trackActionStep2()

    fun trackActionStep3()

    fun trackActionStep4()

    fun trackViewConsultationBanner(mode: Mode)

    fun trackViewDisAlert()

    fun trackFreeConsultationsAfterReinstall(productId: String)
}
