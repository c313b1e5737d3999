/*
 * Reports whether each permission request (camera, media or location) was granted.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IPermissionEventsTracker {

    fun trackEventPermissionCamera(granted: Boolean)
    fun trackEventPermissionMedia(granted: Boolean)
    fun trackEventPermissionLocation(granted: Boolean)
}
