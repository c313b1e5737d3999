/*
 * A stateless WebViewCallbackAction with one shared instance, so an identity check or a when
 * branch matches it.
 */
package org.belrelix.wtplant.html.banner.model

object WebViewCallbackCloseAction : WebViewCallbackAction
