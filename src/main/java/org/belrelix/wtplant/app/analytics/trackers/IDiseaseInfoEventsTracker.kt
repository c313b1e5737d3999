/*
 * Reports the read-more and ask-experts taps on a disease's info screen.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IDiseaseInfoEventsTracker {

    fun trackReadMoreDiseaseClicked()
    fun trackAskExpertsDiseaseClicked()
}
