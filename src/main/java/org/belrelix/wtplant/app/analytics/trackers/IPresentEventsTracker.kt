/*
 * Declares one analytics call, recording that the present alert was viewed.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IPresentEventsTracker {

    fun trackViewPresentAlert()

}
