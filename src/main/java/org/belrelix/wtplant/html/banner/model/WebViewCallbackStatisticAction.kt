/*
 * A WebViewCallbackAction that pairs an event name with a banner id, both required strings.
 */
package org.belrelix.wtplant.html.banner.model

data class WebViewCallbackStatisticAction(
    val eventName: String,
    val bannerId: String,
) : WebViewCallbackAction
