/*
 * Sealed marker for the actions a banner page asks its host to perform.
 */
package org.belrelix.wtplant.html.banner.model

sealed interface WebViewCallbackAction
