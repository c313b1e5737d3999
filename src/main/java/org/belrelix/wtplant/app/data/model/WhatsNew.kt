/*
 * Enum that links each feature announcement to the app version it belongs to.
 */
package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.app.view.util.AppVersion

enum class WhatsNew(val version: AppVersion) {
    TODO(0, 0),
    NOTIFICATION_LOG(3, 1),
    MOON_CALENDAR(3, 12)
    ;

    /**
     * The last two AppVersion arguments are always 0, so MOON_CALENDAR(3, 12) becomes
     * AppVersion(3, 12, 0, 0).
     */
    constructor(major: Int, minor: Int) : this(
        AppVersion(major, minor, 0, 0)
    )
}
