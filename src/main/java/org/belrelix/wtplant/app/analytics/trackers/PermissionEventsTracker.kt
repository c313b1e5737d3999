/*
 * Reports the user's answer to camera, media and location permission requests. The three public
 * methods differ only in the Permissions value they pass to buildPermissionEvent. That method
 * picks the type label and turns the granted flag into an enable or disable string.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.PermissionsEvent

class PermissionEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IPermissionEventsTracker {

    override fun trackEventPermissionCamera(granted: Boolean) {
        tracker.trackEvent(buildPermissionEvent(Permissions.CAMERA, granted))
    }

    override fun trackEventPermissionMedia(granted: Boolean) {
        tracker.trackEvent(buildPermissionEvent(Permissions.MEDIA, granted))
    }

    override fun trackEventPermissionLocation(granted: Boolean) {
        tracker.trackEvent(buildPermissionEvent(Permissions.LOCATION, granted))
    }

    /**
     * For example, trackEventPermissionMedia(false) builds PermissionsEvent(type = "gallery",
     * granted = "disable"), so MEDIA is reported under the gallery label.
     */
    private fun buildPermissionEvent(
        permission: Permissions,
        granted: Boolean,
    ): PermissionsEvent {
        return PermissionsEvent(
            type = when(permission) {
                Permissions.CAMERA -> PERM_CAMERA
                Permissions.MEDIA -> PERM_GALLERY
                Permissions.LOCATION -> PERM_LOCATION
            },
            granted = if (granted) ENABLE else DISABLE,
        )
    }

    /**
     * The order of these constants differs from the companion's labels but has no effect, because
     * each one is matched by its own `when` branch in buildPermissionEvent.
     */
    enum class Permissions {
        CAMERA, LOCATION, MEDIA
    }

    companion object {
        private const val PERM_CAMERA = "camera"
        private const val PERM_GALLERY = "gallery"
        private const val PERM_LOCATION = "location"
        private const val ENABLE = "enable"
        private const val DISABLE = "disable"
    }
}
