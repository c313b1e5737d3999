/*
 * Reports taps on the guide screen's plant, disease and link buttons.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IGuideScreenEventsTracker {

    fun trackGuideScreenBtnPlant()
    fun trackGuideScreenBtnDisease()
    fun trackGuideScreenBtnLink()
}
