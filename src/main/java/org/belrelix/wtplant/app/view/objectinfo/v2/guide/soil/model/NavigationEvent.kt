/*
 * Sealed set of navigation events; its only variant, OpenLink, carries a nullable url.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil.model

sealed class NavigationEvent {
    data class OpenLink(val url: String?) : NavigationEvent()
}
