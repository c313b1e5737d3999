/*
 * Holds the navigation requests; the only one opens a plant chosen by a reference string.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model

sealed class NavigationEvent {
    data class OpenPlant(val reference: String) : NavigationEvent()
}
