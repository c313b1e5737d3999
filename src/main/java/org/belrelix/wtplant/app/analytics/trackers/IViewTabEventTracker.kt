/*
 * Declares one view call per tab, plus a separate one for the my-plants shortcut.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IViewTabEventTracker {

    fun trackViewTabHome()
    fun trackViewTabMyPlants()
    fun trackViewTabExplore()
    fun trackViewTabDiagnose()
    fun trackViewTabMyPlantsShortcut()

}
