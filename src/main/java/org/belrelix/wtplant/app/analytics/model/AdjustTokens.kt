/*
 * Holds the event token constant used when reporting subscription events.
 */
package org.belrelix.wtplant.app.analytics.model

object AdjustTokens {
    //Subscription
    const val SUBSCRIPTION_EVENT_TOKEN = "YOUR_ADJUST_EVENT_TOKEN"
}
