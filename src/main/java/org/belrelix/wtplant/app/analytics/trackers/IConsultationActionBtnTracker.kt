/*
 * Declares one consultation button tracking call, keyed by Mode and an optional Consultant.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IConsultationActionBtnTracker {

    enum class Mode {
        HOME, CAROUSEL, CAROUSEL_WRONG_RESULT, EXPLORE
    }

    enum class Consultant {
        OLIVIA, MIKE, MARIA, ALYSSA, MIA, UNKNOWN
    }

    /**
     * Callers that omit consultant report UNKNOWN.
     */
    fun trackActionConsultationBtn(mode: Mode, consultant: Consultant = Consultant.UNKNOWN)

}
