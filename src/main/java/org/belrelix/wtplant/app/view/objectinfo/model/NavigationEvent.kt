/*
 * Closed set of navigation targets, each a singleton object carrying no data.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

sealed class NavigationEvent {
    object OpenPlantProfileV1: NavigationEvent()
    object OpenPlantProfileV2: NavigationEvent()
    object OpenHowToCare: NavigationEvent()
}
