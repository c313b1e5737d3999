/*
 * Events of the common-problems list; a card click carries that card's number.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IDiagnosingCommonProblemsEventsTracker {

    fun trackDiseaseCardClicked(number: Int)
    fun trackCloseCommonProblemsClicked()
    fun trackSearchDiseaseClicked()
}
