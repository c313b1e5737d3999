/*
 * Builds a Firebase-only screen_view event; the name argument becomes the screen_name parameter,
 * not the event name.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.IEventTracker
import org.belrelix.wtplant.app.analytics.model.Event

class ScreenEvent(
    name: String,
    clazz: String
) : Event(
    "screen_view",
    IEventTracker.Tracker.FIREBASE
) {
    init {
        params.put("screen_name", name)
        params.put("screen_class", clazz)
    }
}
