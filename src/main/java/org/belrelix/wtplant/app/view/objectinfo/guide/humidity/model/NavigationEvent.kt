/*
 * Navigation events for the humidity guide; OpenLink carries an optional URL.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model

sealed class NavigationEvent {
    data class OpenLink(val url: String?) : NavigationEvent()
}
