/*
 * Declares calls for the what's-new screen being shown, closed, or advanced.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IWhatsNewEventsTracker {
    fun trackShown()
    fun trackClosed()
    fun trackNextOrFinishAction()
}
