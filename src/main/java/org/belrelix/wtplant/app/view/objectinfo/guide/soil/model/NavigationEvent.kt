/*
 * Navigation requests for the soil guide; OpenLink carries a URL that may be null.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.soil.model

sealed class NavigationEvent {
    data class OpenLink(
        val url: String?
    ) : NavigationEvent()
}
