/*
 * A WebViewCallbackAction carrying one product id string and compares by value.
 */
package org.belrelix.wtplant.html.banner.model

data class WebViewCallbackBuyAction(val productId: String) : WebViewCallbackAction
