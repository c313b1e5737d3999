/*
 * Contract for disease-list analytics: two view sources and one done action carrying an Int type.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IDiseasesEventTracker {
    fun trackActionViewListDiseasesFromExplore()
    fun trackActionViewListDiseasesFromDiagnosing()
    fun trackActionDoneListDiseases(type: Int)
}
