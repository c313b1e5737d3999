/*
 * Declares weather-screen analytics for opening settings or plants, arriving from plants, and
 * closing an alert.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IWeatherScreenEventsTracker {

    fun trackOpenSettings()
    fun trackOpenWeatherFromPlants()
    fun trackOpenPlants()
    fun trackCloseAlert()

}
