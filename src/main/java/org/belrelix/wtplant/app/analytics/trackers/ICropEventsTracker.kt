/*
 * Reports a tap on the crop screen's retake button.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ICropEventsTracker {

    fun trackActionRetakeCropBtn()
}
