/*
 * Sets the contract for analytics trackers: single events, optional batches, and optional specific
 * processors that an aggregator may prefer over the tracker itself. The Tracker kind drives
 * routing and builds the Timber log tag.
 */
package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.app.analytics.model.Event
import timber.log.Timber

interface IEventTracker {

    fun trackEvent(event: Event)

    fun trackEvents(events: List<Event>) = Unit

    fun getSpecificEventProcessors(): List<SpecificEventProcessor> = emptyList()

    val tracker: Tracker
    /**
     * For example, FIREBASE lowercases to firebase and is capitalized to Firebase, which gives
     * FirebaseEventTracker.
     */
    val logTag: String
        get() = "${tracker.name.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }}EventTracker"

    fun logi(msg: String) { Timber.tag(logTag).i(msg) }
    fun logw(msg: String) { Timber.tag(logTag).w(msg) }
    fun logd(msg: String) { Timber.tag(logTag).d(msg) }
    fun loge(msg: String) { Timber.tag(logTag).e(msg) }

    interface SpecificEventProcessor: IEventTracker {
        fun canHandle(event: Event): Boolean
    }

    enum class Tracker {
        AMPLITUDE,
        APPSFLYER,
        FIREBASE,
        ADJUST,
        FACEBOOK,
    }
}
