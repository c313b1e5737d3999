/*
 * A WebViewCallbackAction that keeps a url string and compares by value.
 */
package org.belrelix.wtplant.html.banner.model

data class WebViewCallbackUnknownAction(val url: String) : WebViewCallbackAction
