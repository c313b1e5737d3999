/*
 * Reports recognition-related events to the injected IAnalyticEventTracker, one stateless call per
 * method. Only trackRecognitionLess960 carries data.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.LateSendRequest
import org.belrelix.wtplant.app.analytics.model.event.NotFullPhotoLoad
import org.belrelix.wtplant.app.analytics.model.event.RecognitionLess960
import org.belrelix.wtplant.app.analytics.model.event.RecognitionSuccess

class RecognitionEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IRecognitionEventsTracker {

    override fun trackLateSendRequest() {
        tracker.trackEvent(LateSendRequest)
    }

    override fun trackNotFulPhotoLoad() {
        tracker.trackEvent(NotFullPhotoLoad)
    }

    /**
     * Brand, model and OS version are passed through unchanged and in this order, with no trimming
     * or validation done here.
     */
    override fun trackRecognitionLess960(brand: String, model: String, osVersion: String) {
        tracker.trackEvent(RecognitionLess960(brand, model, osVersion))
    }

    override fun trackRecognitionSuccess() {
        tracker.trackEvent(RecognitionSuccess)
    }

}
