/*
 * Wraps a single url for a WebViewCommand; data class equality compares only that url.
 */
package org.belrelix.wtplant.html.banner.model

data class GetInjectDataCommand(override val url: String) : WebViewCommand
