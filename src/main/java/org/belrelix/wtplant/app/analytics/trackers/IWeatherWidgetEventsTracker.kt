/*
 * Declares weather widget clicks, tagged with permission state, and granted location access.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IWeatherWidgetEventsTracker {

    fun trackWidgetClicked(permissionGranted: Boolean)
    fun trackLocationAccessGranted()

}
