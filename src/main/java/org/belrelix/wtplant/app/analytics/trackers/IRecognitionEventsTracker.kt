/*
 * Declares recognition analytics calls; only the Less960 call passes device brand, model and OS
 * version.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IRecognitionEventsTracker {

    fun trackRecognitionSuccess()
    fun trackNotFulPhotoLoad()
    fun trackLateSendRequest()
    fun trackRecognitionLess960(brand: String, model: String, osVersion: String)
}
