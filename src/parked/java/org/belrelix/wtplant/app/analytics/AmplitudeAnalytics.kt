package org.belrelix.wtplant.app.analytics

import android.app.Application

import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.analytics.model.event.BaseSubsPurchaseCompletedEvent
import org.json.JSONObject

class AmplitudeAnalytics(app: Application, key: String) : IAmplitudeAnalytics {

    /**
     * Each map entry becomes one top-level field of the JSONObject.
     */
    private fun toJson(map: Map<String, Any>): JSONObject {
        val json = JSONObject()
        map.entries.forEach {
            json.put(it.key, it.value)
        }
        return json
    }

    override val specificEventProcessors: List<IEventTracker.SpecificEventProcessor>
        get() = listOf(PurchaseEventProcessor())

    interface AmplitudeSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        override val tracker: IEventTracker.Tracker
            get() = IEventTracker.Tracker.AMPLITUDE
    }

    inner class PurchaseEventProcessor : AmplitudeSpecificEventProcessor {

        /**
         * Only completed subscription purchases get the extra handling.
         */
        override fun canHandle(event: Event): Boolean = event is BaseSubsPurchaseCompletedEvent

        override fun trackEvent(event: Event) {
            object : Event(name = event.name) {
                init {
                    // sub_id is set before the event's own params are merged in, so a sub_id
                    // already among those params wins.
                    params["sub_id"] = (event as BaseSubsPurchaseCompletedEvent).skuData.sku
                    params.putAll(event.params)
                }
            }
        }

    }

}
