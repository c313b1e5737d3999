/*
 * Contract for commands: each implementer exposes a read-only url string.
 */
package org.belrelix.wtplant.html.banner.model

interface WebViewCommand {
    val url: String
}
